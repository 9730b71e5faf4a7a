/*
 * Serves REST endpoints for follow-up records: paged listing, listing by customer, create, read,
 * update, delete, template link and Excel export. Each read path follows the same pattern.
 * Entities come from CrmCustomerFollowService and are copied into CrmCustomerFollowListVO through
 * a JSON round trip. Each item then gets display fields from dictionary lookups, SelectValues,
 * user data and date formatting. Create saves the record as the current user and, for
 * customer-sourced follow-ups, also writes a customer log through CrmCustomerLogsController within
 * the same @DSTransactional call. Export enriches rows the same way, turns them into maps and
 * hands them to creatModelExcel, which writes and uploads an .xlsx file.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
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
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerFollowEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsCrForm;
import com.zenrelix.crm.model.crmcustomerfollow.CrmCustomerFollowCrForm;
import com.zenrelix.crm.model.crmcustomerfollow.CrmCustomerFollowListVO;
import com.zenrelix.crm.model.crmcustomerfollow.CrmCustomerFollowPagination;
import com.zenrelix.crm.model.crmcustomerfollow.CrmCustomerFollowPaginationExportModel;
import com.zenrelix.crm.model.crmcustomerfollow.CrmCustomerFollowUpForm;
import com.zenrelix.crm.service.CrmCustomerFollowService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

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
 * 跟进记录
 */
@RestController
@Api(tags = "跟进记录", value = "crm")
@RequestMapping("/api/crm/CrmCustomerFollow")
public class CrmCustomerFollowController {
    /**
     * Both Excel methods use this logger to record failures with the exception message only.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmCustomerFollowController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerFollowService crmCustomerFollowService;
    @Autowired
    private SelectValues selectValues;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserService userService;
    /**
     * A controller bean is injected here instead of a service, so create stores its log entry by
     * calling that controller's create method directly.
     */
    @Autowired
    private CrmCustomerLogsController crmCustomerLogsController;


    /**
     * 列表
     *
     * @param crmCustomerFollowPagination 搜索条件
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerFollowPagination crmCustomerFollowPagination) throws IOException {
        //列表
        List<CrmCustomerFollowEntity> list = crmCustomerFollowService.getList(crmCustomerFollowPagination);
        //处理id字段转名称，若无需转则可删除
        List<CrmCustomerFollowListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerFollowListVO.class);
        // Items are changed in place and the stream is used only for its side effects, so listVO
        // itself is what gets returned. The two dictionary id strings pick the source-type and
        // follow-type dictionaries; the same pairs appear in every read endpoint and must stay in
        // step.
        listVO.stream().forEach(item -> {
            //客户名称
            item.setCustomerName(selectValues.cusSelectValues(item.getCustomerId()));
            //跟进来源
            item.setSourceTypeName(baseDataUtil.getDictName(item.getSourceType(), "377053838701528261"));
            //跟进类型
            item.setFollowTypeName(baseDataUtil.getDictName(item.getFollowType(), "367315761724653573"));
            //联系人姓名
            item.setFollowConName(selectValues.cusConSelectValues(item.getFollowUser(), item));
            // Follow time is formatted unconditionally, while creator time below is left null when
            // empty.
            item.setFollowTimeFormat(DateUtil.dateFormat(item.getFollowTime()));
            item.setCreatorTimeFormat(ObjectUtil.isEmpty(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
        });
        // The response wraps the enriched rows together with the paging fields.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging fields are read from the same request object that was passed to getList, copied
        // into a PaginationVO by a JSON round trip.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerFollowPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 根据客户id获取列表
     *
     * @param crmCustomerFollowPagination 实体对象
     * @return
     * @throws IOException
     */
    @PostMapping("/getListByCustomerId")
    public ActionResult getListByCustomerId(@RequestBody CrmCustomerFollowPagination crmCustomerFollowPagination) throws IOException {
        // Unlike list, this endpoint returns the bare VO list with no pagination wrapper.
        List<CrmCustomerFollowEntity> list = crmCustomerFollowService.getListByCustomerId(crmCustomerFollowPagination);
        List<CrmCustomerFollowListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerFollowListVO.class);
        listVO.stream().forEach(item -> {
            // Name and avatar come from two separate lookups on the same follow user id, one of
            // them through userService for every row.
            item.setFollowUserName(baseDataUtil.userSelectValues(item.getFollowUserId()));
            item.setAvatar(userService.getInfo(item.getFollowUserId()).getHeadIcon());
            item.setFollowTypeName(baseDataUtil.getDictName(item.getFollowType(), "367315761724653573"));
            item.setSourceTypeName(baseDataUtil.getDictName(item.getSourceType(), "377053838701528261"));
            if (!ObjectUtil.isEmpty(item.getCreatorTime())) {
                item.setCreatorTimeFormat(DateUtil.daFormat(item.getCreatorTime()));
            }
            // sourceTypeNames depends on the source type. For "sales" it takes the customerId of
            // the opportunity found by salesId. For "customer" it takes the name of the customer
            // found by customerId. Any other type, or a lookup that finds nothing, leaves it
            // unset.
            if ("sales".equals(item.getSourceType())) {
                CrmCustomerOpportunityEntity byId = crmCustomerOpportunityService.getById(item.getSalesId());
                if (!ObjectUtil.isEmpty(byId)) {
                    item.setSourceTypeNames(byId.getCustomerId());
                }
            } else if ("customer".equals(item.getSourceType())) {
                CrmCustomerEntity byId = crmCustomerService.getById(item.getCustomerId());
                if (!ObjectUtil.isEmpty(byId)) {
                    item.setSourceTypeNames(byId.getName());
                }
            }
        });
        // Each row carries its resolved names and, for sales or customer sources, sourceTypeNames.
        return ActionResult.success(listVO);
    }

    /**
     * 创建
     *
     * @param crmCustomerFollowCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerFollowCrForm crmCustomerFollowCrForm) throws DataException {
        // Setting the id before save means the entity serialized into the log JSON below already
        // carries it.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The form is copied field by field into the entity, and the creator and follow-user
        // fields set next overwrite anything of the same name in the form.
        CrmCustomerFollowEntity entity = JsonUtil.getJsonToBean(crmCustomerFollowCrForm, CrmCustomerFollowEntity.class);
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        // The follow user is always the caller, so creator and follow user hold the same id on a
        // new record.
        entity.setFollowUserId(userInfo.getUserId());
        entity.setId(mainId);
        crmCustomerFollowService.save(entity);
        //添加日志
        if ("customer".equals(crmCustomerFollowCrForm.getSourceType())) {
            CrmCustomerLogsCrForm crmCustomerLogsEntity = new CrmCustomerLogsCrForm();
            crmCustomerLogsEntity.setCustomerId(crmCustomerFollowCrForm.getCustomerId());
            // The log JSON is a fastjson snapshot of the entity as saved, including the id,
            // creator and follow-user fields set above.
            crmCustomerLogsEntity.setJson(JSONObject.toJSONString(entity));
            // The type, description prefix and enabled mark are written with the fixed values
            // shown here.
            crmCustomerLogsEntity.setType("10");
            String followContent = "新增跟进：" + entity.getFollowContent();
            crmCustomerLogsEntity.setDescription(followContent);
            crmCustomerLogsEntity.setEnabledMark(0);
            crmCustomerLogsEntity.setCreatorTime(new Date());
            crmCustomerLogsEntity.setCreatorUserId(userInfo.getUserId());
            //保存日志记录
            crmCustomerLogsController.create(crmCustomerLogsEntity);
        }
        // Under @DSTransactional, an exception thrown by the log call also rolls back the
        // follow-up saved above.
        return ActionResult.success("创建成功");
    }


    /**
     * No file is built here. The link is produced from the user id, a fixed file name and a
     * Temporary marker joined by '#', and passed to the DownloadModel endpoint as the encryption
     * parameter.
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=" , userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            // Any failure while building the link is logged and returned as a fail result instead
            // of being thrown.
            log.error("信息导出Excel错误:{}" , e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmCustomerFollowPaginationExportModel crmCustomerFollowPaginationExportModel) throws IOException {
        // The column check runs first, so a request with no selected fields fails before any data
        // is queried.
        if (StringUtils.isEmpty(crmCustomerFollowPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmCustomerFollowPagination crmCustomerFollowPagination = JsonUtil.getJsonToBean(crmCustomerFollowPaginationExportModel, CrmCustomerFollowPagination.class);
        // getTypeList receives the export model's dataType in addition to the converted
        // pagination. The rows are then enriched exactly as in list.
        List<CrmCustomerFollowEntity> list = crmCustomerFollowService.getTypeList(crmCustomerFollowPagination , crmCustomerFollowPaginationExportModel.getDataType());
        //处理id字段转名称，若无需转则可删除
        List<CrmCustomerFollowListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerFollowListVO.class);
        for(CrmCustomerFollowListVO item : listVO){
            //客户名称
            item.setCustomerName(selectValues.cusSelectValues(item.getCustomerId()));
            //跟进来源
            item.setSourceTypeName(baseDataUtil.getDictName(item.getSourceType(), "377053838701528261"));
            //跟进类型
            item.setFollowTypeName(baseDataUtil.getDictName(item.getFollowType(), "367315761724653573"));
            //联系人姓名
            item.setFollowConName(selectValues.cusConSelectValues(item.getFollowUser(), item));
            item.setFollowTimeFormat(DateUtil.dateFormat(item.getFollowTime()));
            item.setCreatorTimeFormat(ObjectUtil.isEmpty(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
        }
        // Serializing with the fixed yyyy-MM-dd HH:mm:ss pattern and reading the result back as
        // maps turns every Date into text, so date columns in the sheet hold that string.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO , "yyyy-MM-dd HH:mm:ss"));
        // Keys come from the comma-separated selectKey; for example, "customerName,followTime"
        // gives two keys, and these become the sheet's columns in that order.
        String[] keys = !StringUtils.isEmpty(crmCustomerFollowPaginationExportModel.getSelectKey())?crmCustomerFollowPaginationExportModel.getSelectKey().split(","):new String[0];
        UserInfo userInfo = userProvider.get();
        // creatModelExcel catches its own errors and returns a VO without a URL, so an empty URL
        // is the only failure signal checked here.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath() , mapList, keys, userInfo);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Maps each requested key to a column with a fixed header, in the order the keys were given.
     * Unknown keys are skipped, and a repeated key adds its column twice. For
     * "followTime,customerName" the sheet has 跟进时间 then 客户名称. Each column reads the map entry of
     * the same name, so keys must match CrmCustomerFollowListVO property names. The sourceType and
     * followUserId columns carry raw values, not resolved names.
     */
    public DownloadVO creatModelExcel (String path , List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "customerName":
                        entitys.add(new ExcelExportEntity("客户名称" , "customerName"));
                        break;
                    case "sourceType":
                        entitys.add(new ExcelExportEntity("跟进来源(线索、商机、客户)" , "sourceType"));
                        break;
                    case "customerId":
                        entitys.add(new ExcelExportEntity("客户资源ID" , "customerId"));
                        break;
                    case "leadsId":
                        entitys.add(new ExcelExportEntity("销售线索ID" , "leadsId"));
                        break;
                    case "salesId":
                        entitys.add(new ExcelExportEntity("销售商机ID" , "salesId"));
                        break;
                    case "followTypeName":
                        entitys.add(new ExcelExportEntity("跟进类型" , "followTypeName"));
                        break;
                    case "followContent":
                        entitys.add(new ExcelExportEntity("跟进内容" , "followContent"));
                        break;
                    case "followConName":
                        entitys.add(new ExcelExportEntity("联系人姓名" , "followConName"));
                        break;
                    case "followTel":
                        entitys.add(new ExcelExportEntity("联系人电话" , "followTel"));
                        break;
                    case "followUserId":
                        entitys.add(new ExcelExportEntity("跟进人" , "followUserId"));
                        break;
                    case "followTime":
                        entitys.add(new ExcelExportEntity("跟进时间" , "followTime"));
                        break;
                    case "files":
                        entitys.add(new ExcelExportEntity("文件" , "files"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户" , "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间" , "creatorTime"));
                        break;
                    case "lastModifyUserId":
                        entitys.add(new ExcelExportEntity("修改用户" , "lastModifyUserId"));
                        break;
                    case "lastModifyTime":
                        entitys.add(new ExcelExportEntity("修改时间" , "lastModifyTime"));
                        break;
                        default:
                            break;
                }
            }
        }
        // The null title means no title row is written, only the sheet name. XSSF produces the
        // .xlsx format that the file extension below expects.
        ExportParams exportParams = new ExportParams(null , "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised columns, an empty sheet of the same name is created instead
                // of calling exportExcel, so the file is still a valid workbook.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams , entitys , list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name combines today's date as yyyyMMdd with a random uuid, so repeated
                // exports on one day do not overwrite each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path passes through XSSEscape.escapePath before the output stream is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is written locally, then uploaded under temporary with the
                    // configured file type. Name and URL are set only after both steps succeed, so
                    // any failure leaves vo without them.
                    UploadUtil.uploadFile(configValueUtil.getFileType() , fileName , "temporary" , name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }finally {
                    // The finally blocks close the output stream first, then the workbook.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            }finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        }catch (Exception e) {
            // Errors are logged and swallowed; the caller sees them only as a VO with no URL.
            log.error("信息导出Excel错误:{}" , e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerFollowListVO> info(@PathVariable("id") String id) {
        // A missing id gives a fail result instead of an exception. The enrichment matches a list
        // row, except that creator time is formatted without an empty check.
        CrmCustomerFollowEntity entity = crmCustomerFollowService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmCustomerFollowListVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerFollowListVO.class);
        vo.setSourceTypeName(baseDataUtil.getDictName(vo.getSourceType(), "377053838701528261"));
        vo.setFollowTypeName(baseDataUtil.getDictName(vo.getFollowType(), "367315761724653573"));
        vo.setFollowConName(selectValues.cusConSelectValues(vo.getFollowUser(), vo));
        vo.setCustomerName(selectValues.cusSelectValues(vo.getCustomerId()));
        vo.setFollowTimeFormat(DateUtil.dateFormat(vo.getFollowTime()));
        vo.setCreatorTimeFormat(DateUtil.daFormat(vo.getCreatorTime()));
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerFollowListVO> detailInfo(@PathVariable("id") String id) {
        // Does the same steps as info under a separate route; the two return identical data and
        // must be changed together.
        CrmCustomerFollowEntity entity = crmCustomerFollowService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmCustomerFollowListVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerFollowListVO.class);
        vo.setSourceTypeName(baseDataUtil.getDictName(vo.getSourceType(), "377053838701528261"));
        vo.setFollowTypeName(baseDataUtil.getDictName(vo.getFollowType(), "367315761724653573"));
        vo.setFollowConName(selectValues.cusConSelectValues(vo.getFollowUser(), vo));
        vo.setCustomerName(selectValues.cusSelectValues(vo.getCustomerId()));
        vo.setFollowTimeFormat(DateUtil.dateFormat(vo.getFollowTime()));
        vo.setCreatorTimeFormat(DateUtil.daFormat(vo.getCreatorTime()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                      主键值
     * @param crmCustomerFollowUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerFollowUpForm crmCustomerFollowUpForm) throws DataException {
        userProvider.get();
        // The loaded entity serves only as the existence check. The values passed to the service
        // come from the form, copied into a new entity and sent with the path id.
        CrmCustomerFollowEntity entity = crmCustomerFollowService.getInfo(id);
        if (entity != null) {
            CrmCustomerFollowEntity subentity = JsonUtil.getJsonToBean(crmCustomerFollowUpForm, CrmCustomerFollowEntity.class);
            crmCustomerFollowService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id is not an error: the endpoint reports success whether or not a record was
        // found and deleted.
        CrmCustomerFollowEntity entity = crmCustomerFollowService.getInfo(id);
        if (entity != null) {
            crmCustomerFollowService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
