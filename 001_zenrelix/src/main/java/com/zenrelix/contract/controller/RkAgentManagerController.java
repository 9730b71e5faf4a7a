/*
 * REST controller that manages partner channel records: it lists them, reads one, creates, updates
 * and deletes them, exports them to Excel, and counts their contacts and sub-agents. The list
 * endpoint loads parent entities from RkAgentManagerService and turns their dictionary codes into
 * names. It then loads each parent's child RkAgentEntity rows, turns their ids and codes into
 * display text, and rolls the distinct child values up into comma-joined fields on the parent view
 * object. Export does the same code-to-name step, flattens the rows to maps and passes them to
 * creatModelExcel. That method builds the chosen columns, writes a temporary xlsx, uploads it and
 * returns a download link. Create and update refuse a name that checkExistName reports as already
 * taken.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAgentManagerEntity;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerCrForm;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerInfoVO;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerListVO;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerPagination;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerPaginationExportModel;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerUpForm;
import com.zenrelix.contract.service.RkAgentManagerService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合作伙伴渠道
 */
@RestController
@Api(tags = "合作伙伴渠道管理", value = "contract")
@RequestMapping("/api/contract/RkAgentManager")
public class RkAgentManagerController {

    private static final Logger log = LoggerFactory.getLogger(RkAgentManagerController.class);

    /**
     * Shared lookup helper used below to turn dictionary codes, user ids and province codes into
     * display text.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkAgentManagerService rkAgentManagerService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private OrganizeService organizeService;

    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkAgentManagerPagination rkAgentManagerPagination) throws IOException {
        //获取列表
        List<RkAgentManagerEntity> list = rkAgentManagerService.getList(rkAgentManagerPagination);
        //处理id字段转名称
        for (RkAgentManagerEntity entity : list) {
            // Replaces the stored scale code with its dictionary name before the entity is copied
            // into a VO, so the VO carries text, not the code.
            entity.setEnterpriseScale(baseDataUtil.getDictName(entity.getEnterpriseScale(), "542983706814469381"));
            entity.setIsGeneralTaxpayer(baseDataUtil.getDictName(entity.getIsGeneralTaxpayer(), "401373862127762245"));
        }
        // Entities are copied into list VOs through a JSON round trip, so only fields whose names
        // match in both classes are carried over.
        List<RkAgentManagerListVO> listVO = JsonUtil.getJsonToList(list, RkAgentManagerListVO.class);
        for (RkAgentManagerListVO rkAgentManagerVO : listVO) {
            // Runs one child query per parent row, plus further lookups per child below, so the
            // cost grows with page size times child count.
            List<RkAgentEntity> agentList = rkAgentService.getManagerListByParentId(rkAgentManagerVO.getId());
            for (RkAgentEntity rkAgentVO : agentList) {
                // Region, products, sales person, channel type and company are rewritten on the
                // child entity in place. The roll-up after this loop reads these converted values.
                rkAgentVO.setRegion(baseDataUtil.provinceData(rkAgentVO.getRegion()));
                // The product field can hold the literal text "null". That value and empty values
                // are left untouched.
                if (StringUtils.isNotEmpty(rkAgentVO.getAgentProduct()) && !rkAgentVO.getAgentProduct().equals("null")) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // The product field is a comma-separated list of category ids. Each id is
                    // looked up on its own, and an id with no category is skipped without error.
                    List<String> stringList = Arrays.asList(rkAgentVO.getAgentProduct().split(","));
                    for (String productId : stringList) {
                        CrmProductCategoryEntity categoryServiceInfo = crmProductCategoryService.getInfo(productId);
                        if (ObjectUtil.isNotNull(categoryServiceInfo)) {
                            stringBuffer.append(categoryServiceInfo.getName() + ",");
                        }
                    }
                    // Trims the trailing comma, so "A,B," becomes "A,B". If no id resolved,
                    // nothing is set and the child keeps its raw id list.
                    if (!(StrUtil.isBlank(stringBuffer.toString()) || stringBuffer.length() == 0)) {
                        rkAgentVO.setAgentProduct(stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",")).toString());
                    }
                }
                // The sale id field is replaced with whatever display value userSelectValues
                // returns for it.
                rkAgentVO.setSaleId(baseDataUtil.userSelectValues(rkAgentVO.getSaleId()));
                //渠道类型
                rkAgentVO.setChannelType(baseDataUtil.getDictName(rkAgentVO.getChannelType(), "channelType"));
                // A comma-separated list of organize ids becomes their short names joined by
                // commas. If none are found, the ids stay as they are.
                if (!StrUtil.isBlank(rkAgentVO.getCompanyId())) {
                    List<String> ids = Arrays.asList(rkAgentVO.getCompanyId().split(","));
                    List<OrganizeEntity> organizeEntity = organizeService.listByIds(ids);
                    if (ObjectUtil.isNotEmpty(organizeEntity)) {
                        rkAgentVO.setCompanyId(organizeEntity.stream().map(OrganizeEntity::getShortName).collect(Collectors.joining(",")));
                    }
                }
            }
            //合作产品
            rkAgentManagerVO.setAgentProduct(agentList.stream().map(RkAgentEntity::getAgentProduct).distinct().collect(Collectors.joining(",")));
            //渠道类型
            rkAgentManagerVO.setChannelType(agentList.stream().map(RkAgentEntity::getChannelType).distinct().collect(Collectors.joining(",")));
            //销售合作经理
            rkAgentManagerVO.setSaleId(agentList.stream().map(RkAgentEntity::getSaleId).distinct().collect(Collectors.joining(",")));
            //所属公司主体
            rkAgentManagerVO.setCompanyId(agentList.stream().map(RkAgentEntity::getCompanyId).distinct().collect(Collectors.joining(",")));
            //所在区域
            rkAgentManagerVO.setRegion(agentList.stream().map(RkAgentEntity::getRegion).distinct().collect(Collectors.joining(",")));

            // Collectors.joining writes a null child field as the text "null", so those tokens are
            // removed here. For example, children with products "A" and null give "A,null", which
            // becomes "A,". A parent with no children gets "" instead.
            rkAgentManagerVO.setAgentProduct(StrUtil.isEmpty(rkAgentManagerVO.getAgentProduct()) ? "" : rkAgentManagerVO.getAgentProduct().replace("null", ""));
            rkAgentManagerVO.setChannelType(StrUtil.isEmpty(rkAgentManagerVO.getChannelType()) ? "" : rkAgentManagerVO.getChannelType().replace("null", ""));
            rkAgentManagerVO.setSaleId(StrUtil.isEmpty(rkAgentManagerVO.getSaleId()) ? "" : rkAgentManagerVO.getSaleId().replace("null", ""));
            rkAgentManagerVO.setCompanyId(StrUtil.isEmpty(rkAgentManagerVO.getCompanyId()) ? "" : rkAgentManagerVO.getCompanyId().replace("null", ""));
            rkAgentManagerVO.setRegion(StrUtil.isEmpty(rkAgentManagerVO.getRegion()) ? "" : rkAgentManagerVO.getRegion().replace("null", ""));

        }
        // Builds the page response from the converted VOs.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination is copied from the request object after getList has run, so any values
        // that call set on it go back to the client.
        PaginationVO page = JsonUtil.getJsonToBean(rkAgentManagerPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /**
     * 新建
     *
     * @param rkAgentManagerCrForm
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid RkAgentManagerCrForm rkAgentManagerCrForm) throws DataException {
        // Checks for a duplicate name before anything is written, and fails without calling
        // create.
        if (rkAgentManagerService.checkExistName(rkAgentManagerCrForm.getName())) return ActionResult.fail("名称不能重复,请确认");
        rkAgentManagerService.create(rkAgentManagerCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * @description: 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The current user's id goes into the encoded token, so the template link is tied to the
        // requesting user.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The token has the form userId#fileName#Temporary and is appended to the
            // download-model endpoint path.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            // A failure is only logged. The endpoint still returns success with a VO whose url may
            // be unset.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkAgentManagerPaginationExportModel rkAgentManagerPaginationExportModel) throws IOException {
        // At least one export column must be chosen; otherwise the export is refused before any
        // query runs.
        if (StringUtils.isEmpty(rkAgentManagerPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        //获取列表
        RkAgentManagerPagination rkAgentManagerPagination = JsonUtil.getJsonToBean(rkAgentManagerPaginationExportModel, RkAgentManagerPagination.class);
        // getTypeList receives the export's data type along with the filters, so it may select
        // rows differently from the paged list.
        List<RkAgentManagerEntity> list = rkAgentManagerService.getTypeList(rkAgentManagerPagination, rkAgentManagerPaginationExportModel.getDataType());
        //处理id字段转名称
        for (RkAgentManagerEntity entity : list) {
            // Same dictionary-name conversion as the list endpoint, so exported cells show names
            // rather than codes.
            entity.setEnterpriseScale(baseDataUtil.getDictName(entity.getEnterpriseScale(), "542983706814469381"));
            entity.setIsGeneralTaxpayer(baseDataUtil.getDictName(entity.getIsGeneralTaxpayer(), "401373862127762245"));
        }
        List<RkAgentManagerListVO> listVO = JsonUtil.getJsonToList(list, RkAgentManagerListVO.class);
        for (RkAgentManagerListVO vo : listVO) {
        }
        // Serializing with this date pattern makes dates such as creatorTime plain strings in the
        // maps that become the sheet rows.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));

        // The select key has already been checked as non-empty above, so the empty-array branch is
        // not reached from this endpoint.
        String[] keys = !StringUtils.isEmpty(rkAgentManagerPaginationExportModel.getSelectKey()) ? rkAgentManagerPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        // The temporary path is passed in as an argument, but creatModelExcel reads the file path
        // from configValueUtil again.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and leaves url unset on failure, so an empty url
        // is the only failure signal here.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, in the order the keys were given. Unknown keys are
     * ignored, so "name,foo,creatorTime" yields two columns. Each column reads the map entry with
     * the same key.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Header texts are fixed per key. Adding an exportable field means adding a case here as
        // well as to the VO.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "name":
                        entitys.add(new ExcelExportEntity("企业名称", "name"));
                        break;
                    case "pinyin":
                        entitys.add(new ExcelExportEntity("拼音", "pinyin"));
                        break;
                    case "address":
                        entitys.add(new ExcelExportEntity("地址", "address"));
                        break;
                    case "socialCreditCode":
                        entitys.add(new ExcelExportEntity("统一社会信用代码", "socialCreditCode"));
                        break;
                    case "legalRepresentative":
                        entitys.add(new ExcelExportEntity("法定代表人", "legalRepresentative"));
                        break;
                    case "registeredCapital":
                        entitys.add(new ExcelExportEntity("注册资金(元)", "registeredCapital"));
                        break;
                    case "paidFunds":
                        entitys.add(new ExcelExportEntity("实缴资金(元)", "paidFunds"));
                        break;
                    case "businessSituation":
                        entitys.add(new ExcelExportEntity("企业状况", "businessSituation"));
                        break;
                    case "enterpriseScale":
                        entitys.add(new ExcelExportEntity("企业规模", "enterpriseScale"));
                        break;
                    case "isGeneralTaxpayer":
                        entitys.add(new ExcelExportEntity("是否一般纳税人", "isGeneralTaxpayer"));
                        break;
                    case "businessScope":
                        entitys.add(new ExcelExportEntity("营业范围", "businessScope"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建日期", "creatorTime"));
                        break;
                }
            }
        }
        // No title row; the sheet gets a fixed name, and the workbook is xlsx.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This empty workbook is replaced by the exported one when columns exist. Either way,
            // the finally block closes the workbook that is finally written.
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key matched, the workbook created above is written with one blank sheet, so
                // the user still gets a file, with no columns.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // A date stamp plus a uuid keeps names unique when several exports run on the same
                // day.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the stream is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The upload happens only after the workbook has been written. If writing or
                    // uploading throws, name and url stay unset.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token uses the same userId#fileName#Temporary form as the
                    // template link.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                // Closing in nested finally blocks releases both the stream and the workbook even
                // when writing or uploading throws.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Every exception ends here and the partly filled VO is returned; callers tell failure
            // by the missing url.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id
     */
    @GetMapping("/{id}")
    public ActionResult<RkAgentManagerInfoVO> info(@PathVariable("id") String id) {
        // Returns the record as stored, with no dictionary or id-to-name conversion, so it suits
        // edit forms.
        RkAgentManagerEntity entity = rkAgentManagerService.getInfo(id);
        if (entity == null) return ActionResult.fail("数据不存在");
        RkAgentManagerInfoVO vo = JsonUtil.getJsonToBean(entity, RkAgentManagerInfoVO.class);

        if (vo.getCreatorTime() != null) vo.setCreatorTime(vo.getCreatorTime());
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkAgentManagerInfoVO> detailInfo(@PathVariable("id") String id) {
        RkAgentManagerEntity entity = rkAgentManagerService.getInfo(id);
        if (entity == null) return ActionResult.fail("数据不存在");
        RkAgentManagerInfoVO vo = JsonUtil.getJsonToBean(entity, RkAgentManagerInfoVO.class);
        // Unlike the list, the detail view resolves the scale through the "enterpriseSize"
        // dictionary key and leaves the taxpayer field unconverted.
        vo.setEnterpriseScale(baseDataUtil.getDictName(vo.getEnterpriseScale(), "enterpriseSize"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                   主键值
     * @param rkAgentManagerUpForm
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkAgentManagerUpForm rkAgentManagerUpForm) throws DataException {
        // The duplicate check is also given the record's own id, so keeping a record's current
        // name does not count as a duplicate.
        if (rkAgentManagerService.checkExistName(rkAgentManagerUpForm.getName(), id)) return ActionResult.fail("名称不能重复,请确认");
        rkAgentManagerService.update(id, rkAgentManagerUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting a missing id is not an error; the endpoint reports success either way.
        RkAgentManagerEntity entity = rkAgentManagerService.getInfo(id);
        if (entity != null) {
            rkAgentManagerService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 联系人数/代理客户数
     *
     * @param id 代理商id
     */
    @GetMapping("countAgentPanorama/{id}")
    public ActionResult countAgentPanorama(@PathVariable("id") String id, String menuId) {
        HashMap<Object, Object> map = MapUtil.newHashMap();
        // Contacts are counted by agent id, with "agent" passed as the owner type.
        long contactCount = crmCustomerContactsService.countByAgentrId(id, "agent");
        // Child agent rows are counted by parent id, the same link the list endpoint follows with
        // getManagerListByParentId.
        long agentCount = rkAgentService.agentCountByParent(id);
        map.put("contactCount", contactCount);
        map.put("agentCount", agentCount);
        return ActionResult.success(map);
    }

}
