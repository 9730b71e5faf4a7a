/*
 * Serves REST endpoints for agent records: a paged list, a simple list by company, create, update,
 * delete, two single-record reads and an Excel export. Read endpoints load entities and copy them
 * into VOs through a JSON round trip. They then replace stored codes (dictionary codes, region,
 * user ids, product-category ids, organization ids) with display text. Create and update share one
 * monitor and run in a data-source transaction. Each first upserts a manager record through
 * RkAgentManagerService, stores its id as the agent's parentId, and may then add a CRM contact
 * linked to both. Export writes the filtered rows to an xlsx file in the temporary directory,
 * uploads it and returns a download URL.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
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
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractVerifyEntity;
import com.zenrelix.contract.model.rkagent.RkAgentCrForm;
import com.zenrelix.contract.model.rkagent.RkAgentInfoVO;
import com.zenrelix.contract.model.rkagent.RkAgentListVO;
import com.zenrelix.contract.model.rkagent.RkAgentPagination;
import com.zenrelix.contract.model.rkagent.RkAgentPaginationExportModel;
import com.zenrelix.contract.model.rkagent.RkAgentUpForm;
import com.zenrelix.contract.service.RkAgentManagerService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractVerifyService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.RoleUtils;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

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
 * Mapped under /api/contract/RkAgent. All collaborators are field-injected. The only state the
 * controller itself holds across requests is the lock object shared by create, update and delete.
 */
@RestController
@Api(tags = "代理商", value = "contract")
@RequestMapping("/api/contract/RkAgent")
public class RkAgentController {

    /**
     * Used by the template and export paths, which log errors and do not rethrow them.
     */
    private static final Logger log = LoggerFactory.getLogger(RkAgentController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RoleUtils roleUtils;
    @Autowired
    private RkContractVerifyService rkContractVerifyService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private RkAgentManagerService rkAgentManagerService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;


    /**
     * 新增、修改、删除共用的同步锁
     */
    private final Object $lock = new Object[0];


    /**
     * 列表
     *
     * @param rkAgentPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkAgentPagination rkAgentPagination) throws IOException {
        // A non-administrator who sends no company id is limited to their own organization. An
        // administrator with a blank company id keeps the blank value.
        if (StrUtil.isBlank(rkAgentPagination.getCompanyId()) && !userProvider.get().getIsAdministrator()) {
            rkAgentPagination.setCompanyId(userProvider.get().getOrganizeId());
        }
        // The same pagination object is converted into the reply's PaginationVO below. Whatever
        // paging values it holds after this call are what the client receives.
        List<RkAgentEntity> list = rkAgentService.getList(rkAgentPagination);
        // Entities become list VOs through a JSON copy. The loop below then overwrites the code
        // fields in place with display text.
        List<RkAgentListVO> listVO = JsonUtil.getJsonToList(list, RkAgentListVO.class);

        for (RkAgentListVO rkAgentVO : listVO) {
            // Type, enterprise scale and channel type are resolved through getDictName with their
            // dictionary keys. Region goes through provinceData, and the creator id goes through
            // userSelectValueNoAccount.
            rkAgentVO.setType(baseDataUtil.getDictName(rkAgentVO.getType(), Constants.AGENT_TYPE_DICT_ID));
            rkAgentVO.setRegion(baseDataUtil.provinceData(rkAgentVO.getRegion()));
            rkAgentVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkAgentVO.getCreatorUserId()));
            rkAgentVO.setEnterpriseScale(baseDataUtil.getDictName(rkAgentVO.getEnterpriseScale(), "enterpriseSize"));
            // agentProduct holds comma-separated product-category ids. An empty value, or the
            // literal string "null", is left unchanged.
            if (StringUtils.isNotEmpty(rkAgentVO.getAgentProduct())) {
                if (!rkAgentVO.getAgentProduct().equals("null")) {
                    StringBuffer stringBuffer = new StringBuffer();
                    List<String> stringList = Arrays.asList(rkAgentVO.getAgentProduct().split(","));
                    // Each id is looked up separately, and ids with no category are dropped.
                    // Example: "c1,c9,c2" where c9 has no match builds "Name1,Name2,", and the
                    // trailing comma is cut below.
                    for (String s : stringList) {
                        CrmProductCategoryEntity categoryServiceInfo = crmProductCategoryService.getInfo(s);
                        if(ObjectUtil.isNotNull(categoryServiceInfo)){
                            stringBuffer.append(categoryServiceInfo.getName() + ",");
                        }
                    }
                    // The field is replaced only when at least one name was found. If none
                    // matched, the VO keeps the raw id list instead of an empty string.
                    if(!StrUtil.isBlank(stringBuffer.toString()) && stringBuffer.length() != 0){
                        rkAgentVO.setAgentProduct(stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",")).toString());
                    }
                }
            }
            // saleId goes through the multi-user lookup userSelectValues here.
            rkAgentVO.setSaleId(baseDataUtil.userSelectValues(rkAgentVO.getSaleId()));
            rkAgentVO.setChannelType(baseDataUtil.getDictName(rkAgentVO.getChannelType(), "channelType"));
            // companyId may be a comma list of organization ids. They are fetched in one listByIds
            // call and replaced by their short names joined with commas. If none are found, the
            // ids stay as they are.
            if(!StrUtil.isBlank(rkAgentVO.getCompanyId())){
                List<String> ids = Arrays.asList(rkAgentVO.getCompanyId().split(","));
                List<OrganizeEntity> organizeEntity = organizeService.listByIds(ids);
                if(ObjectUtil.isNotEmpty(organizeEntity)){
                    rkAgentVO.setCompanyId((organizeEntity.stream().map(OrganizeEntity::getShortName).collect(Collectors.joining(","))));
                }
            }
        }
        //新的responseVO
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        //新的paginationVO
        PaginationVO page = JsonUtil.getJsonToBean(rkAgentPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }


    /**
     * Two routes let the company id be given in the path or left out entirely.
     */
    @GetMapping({
            "/getListSimple/{companyId}",
            "/getListSimple"
    })
    public ActionResult getListSimple(@PathVariable(required = false) String companyId) {
        // A blank or absent company id falls back to the current user's organization. This happens
        // for administrators too, unlike the paged list.
        if (StringUtils.isBlank(companyId)) {
            companyId = userProvider.get().getOrganizeId();
        }
        // Returns the raw entities, without the display-name conversion that the list endpoints
        // apply.
        List<RkAgentEntity> list = rkAgentService.getListByCompanyId(companyId);
        return ActionResult.success(list);
    }


    /**
     * 添加
     *
     * @param rkAgentCrForm
     * @return
     * @throws DataException
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkAgentCrForm rkAgentCrForm) throws DataException {
        // $lock is a single object per controller instance, shared with update and delete. Within
        // this instance, the duplicate-name check and the insert cannot interleave with another
        // write.
        synchronized ($lock) {
            // 获取主键
            String mainId = RandomUtil.uuId();
            // 获取当前登录用户
            UserInfo userInfo = userProvider.get();

            // 同一公司下名称不能重复
            String companyId = rkAgentCrForm.getCompanyId();
            // The default company is written back into the form so that the JSON copy into the
            // entity carries it. saveContact later uses it as the contact's objectId.
            if (StrUtil.isBlank(companyId)) {
                companyId = userInfo.getOrganizeId();
                rkAgentCrForm.setCompanyId(companyId);
            }
            // Name uniqueness is scoped to the company. The check runs inside the lock, so another
            // create on this instance cannot insert the same name between check and save.
            if (rkAgentService.checkExistNameAndCompanyId(rkAgentCrForm.getName(), companyId)) {
                return ActionResult.fail("名称不能重复,请联系渠道小组");
            }

            //去除产品中的引号和方括号
            if (StringUtils.isNotEmpty(rkAgentCrForm.getAgentProduct())) {
                // The product field may arrive as a JSON array string. Stripping quotes and
                // brackets turns ["c1","c2"] into c1,c2, the comma list that the read endpoints
                // split.
                rkAgentCrForm.setAgentProduct(rkAgentCrForm.getAgentProduct().replaceAll("\"", "")
                        .replaceAll("]", "")
                        .replace("[", ""));
            }

            // The generated uuid replaces any id that the form copy may have carried.
            RkAgentEntity entity = JsonUtil.getJsonToBean(rkAgentCrForm, RkAgentEntity.class);
            entity.setId(mainId);
            //姓名转首拼
            if (!ObjectUtil.isEmpty(entity.getName())) {
                // Stores the uppercased first letters of the name. The empty separator keeps the
                // letters adjacent.
                entity.setPinyin(PinyinUtil.getFirstLetter(entity.getName(), "").toUpperCase());
            }
            //保存中间商主表
            RkAgentManagerEntity rkAgentManagerEntity = rkAgentManagerService.saveOrUpdateData(entity);
            // The manager record is upserted before the agent is saved because its id becomes the
            // agent's parentId, which saveContact also needs.
            entity.setParentId(rkAgentManagerEntity.getId());
            rkAgentService.save(entity);
            //创建联系人 保存联系人(`agent_id`='中间商Id', `agent_manager_id`='中间商主表Id', );
            if (StrUtil.isNotEmpty(entity.getContact())
                    || StrUtil.isNotEmpty(entity.getContactNo())) {
                // A contact is created only when a contact name or phone number was given. It runs
                // after save, inside the same @DSTransactional call, so its agentId points to the
                // row just written.
                saveContact(entity);
            }

            // Only the new id is returned to the caller.
            HashMap<String, String> map = MapUtil.newHashMap();
            map.put("id", entity.getId());
            return ActionResult.success("创建成功", map);
        }
    }

    /**
     * 创建联系人 保存联系人(`agent_id`='中间商Id', `agent_manager_id`='中间商主表Id', );
     *
     * @param rkAgentEntity
     * @return
     */
    private boolean saveContact(RkAgentEntity rkAgentEntity) {
        // Matching field names are copied from the agent into the contact through JSON. The id,
        // links and contact fields are then set explicitly, overriding whatever the copy produced.
        CrmCustomerContactsEntity contactsEntity = JsonUtil.getJsonToBean(rkAgentEntity, CrmCustomerContactsEntity.class);
        contactsEntity.setId(RandomUtil.uuId());
        // agentId links the contact to the agent row, and agentManagerId links it to the manager
        // record saved just before.
        contactsEntity.setAgentId(rkAgentEntity.getId());
        contactsEntity.setAgentManagerId(rkAgentEntity.getParentId());
        // Marks the contact's source as an agent.
        contactsEntity.setCustomerSource("agent");
        contactsEntity.setName(rkAgentEntity.getContact());
        contactsEntity.setPost(rkAgentEntity.getContactPosition());
        contactsEntity.setPhone(rkAgentEntity.getContactNo());
        //公海标识 1，公海类型 companyIdPublic
        contactsEntity.setPublicMark(1);
        contactsEntity.setPublicType("companyIdPublic");
        contactsEntity.setObjectId(rkAgentEntity.getCompanyId());
        contactsEntity.setEnabledMark(0);
        contactsEntity.setIsBlock(0);
        if (StrUtil.isNotEmpty(contactsEntity.getName())) {
            // Same first-letter pinyin rule as the agent name. It is skipped when the contact name
            // is empty, for example when only a phone number was given.
            contactsEntity.setPinyin(PinyinUtil.getFirstLetter(contactsEntity.getName(), "").toUpperCase());
        }
        // The original creator is the user making the request, read from UserProvider.
        contactsEntity.setOriginalCreatorUserId(userProvider.get().getUserId());
        // Returns the service's save result. Neither caller in this controller checks it.
        return crmCustomerContactsService.save(contactsEntity);
    }

    /**
     * 模板下载
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download URL for a fixed template file name. The encryption value is the user
        // id, the file name and "Temporary" joined by '#'.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     * @param rkAgentPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkAgentPaginationExportModel rkAgentPaginationExportModel) throws IOException {
        // At least one export column key is required.
        if (StringUtil.isEmpty(rkAgentPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export filters are copied into the ordinary pagination model so they can be passed
        // to getTypeList.
        RkAgentPagination rkAgentPagination = JsonUtil.getJsonToBean(rkAgentPaginationExportModel, RkAgentPagination.class);

        // Region arrives as a list of paths, and only the first element of each path becomes a
        // search value. Example: [["p1","c1"],["p2"]] gives searchRegion [p1, p2].
        List<List<String>> region = rkAgentPagination.getRegion();
        if(CollectionUtil.isNotEmpty(region)){
            List<String> searchRegion = CollectionUtil.list(false);
            region.stream().forEach(l -> searchRegion.add(l.get(0)));
            rkAgentPagination.setSearchRegion(searchRegion);
        }
        // dataType is passed straight to getTypeList, which decides which rows are exported.
        List<RkAgentEntity> list = rkAgentService.getTypeList(rkAgentPagination, rkAgentPaginationExportModel.getDataType());
        List<RkAgentListVO> listVO = JsonUtil.getJsonToList(list, RkAgentListVO.class);

        for (RkAgentListVO rkAgentVO : listVO) {
            rkAgentVO.setType(baseDataUtil.getDictName(rkAgentVO.getType(), Constants.AGENT_TYPE_DICT_ID));
            rkAgentVO.setRegion(baseDataUtil.provinceData(rkAgentVO.getRegion()));

            // Here product ids are resolved with one batch query (getInfoByIdList) instead of one
            // lookup per id. Ids with no match simply drop out of the joined names.
            if (StringUtils.isNotEmpty(rkAgentVO.getAgentProduct())) {
                List<String> ids = Arrays.asList(rkAgentVO.getAgentProduct().split(","));
                List<CrmProductCategoryEntity> productList = crmProductCategoryService.getInfoByIdList(ids);
                if(ObjectUtil.isNotEmpty(productList)){
                    rkAgentVO.setAgentProduct((productList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","))));
                }
            }
            // Company is resolved through comSelectValue with a fixed second argument. saleId uses
            // the single-user lookup, while creatorUserId uses the multi-user one, the reverse of
            // the list endpoint.
            rkAgentVO.setCompanyId(baseDataUtil.comSelectValue(rkAgentVO.getCompanyId(), "1"));
            rkAgentVO.setSaleId(baseDataUtil.userSelectValue(rkAgentVO.getSaleId()));
            rkAgentVO.setCreatorUserId(baseDataUtil.userSelectValues(rkAgentVO.getCreatorUserId()));
            rkAgentVO.setChannelType(baseDataUtil.getDictName(rkAgentVO.getChannelType(), "channelType"));
            rkAgentVO.setEnterpriseScale(baseDataUtil.getDictName(rkAgentVO.getEnterpriseScale(), "enterpriseSize"));
            // The taxpayer flag becomes 是 only for the exact string "1". Anything else, null
            // included, becomes 否.
            rkAgentVO.setIsGeneralTaxpayer(StrUtil.equals(rkAgentVO.getIsGeneralTaxpayer(),"1")? "是":"否");
            rkAgentVO.setSharingLevel(baseDataUtil.getDictName(rkAgentVO.getSharingLevel(),"sharingLevel"));
            rkAgentVO.setResourceRelationship(baseDataUtil.getDictName(rkAgentVO.getResourceRelationship(),"resourceRelationship"));
            rkAgentVO.setPartnership(baseDataUtil.getDictName(rkAgentVO.getPartnership(),"partnership"));
        }
        // The VOs are serialized with dates formatted as yyyy-MM-dd HH:mm:ss and parsed back into
        // maps keyed by field name. These keys are the ones the ExcelExportEntity columns refer
        // to, and creatorTime becomes a formatted string.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are comma-separated field names, and their order sets the column order.
        String[] keys = !StringUtil.isEmpty(rkAgentPaginationExportModel.getSelectKey()) ? rkAgentPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // A blank URL in the returned VO is the only signal that writing or uploading failed,
        // because creatModelExcel swallows its errors.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 通用Excel导出方法
     * @param path 导出路径
     * @param list 最终导出Excel的数据
     * @param keys 选择导出字段
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Each requested key maps to a header and a field key. Unknown keys fall to default and
        // are ignored, and a key listed twice adds its column twice.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "name":
                        entitys.add(new ExcelExportEntity("名称", "name"));
                        break;
                    case "productDesc":
                        entitys.add(new ExcelExportEntity("产品描述", "productDesc"));
                        break;
                    case "contact":
                        entitys.add(new ExcelExportEntity("联系人", "contact"));
                        break;
                    case "contactNo":
                        entitys.add(new ExcelExportEntity("联系电话", "contactNo"));
                        break;
                    case "address":
                        entitys.add(new ExcelExportEntity("地址", "address"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("类型", "type"));
                        break;
                    case "region":
                        entitys.add(new ExcelExportEntity("大区", "region"));
                        break;
                    case "agentProduct":
                        entitys.add(new ExcelExportEntity("产品", "agentProduct"));
                        break;
                    case "companyId":
                        entitys.add(new ExcelExportEntity("公司", "companyId"));
                        break;
                    case "saleId":
                        entitys.add(new ExcelExportEntity("销售人员", "saleId"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("添加人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("添加时间", "creatorTime"));
                        break;
                    case "socialCreditCode":
                        entitys.add(new ExcelExportEntity("统一社会信用代码", "socialCreditCode"));
                        break;
                    case "channelType":
                        entitys.add(new ExcelExportEntity("渠道类型", "channelType"));
                        break;
                    case "legalRepresentative":
                        entitys.add(new ExcelExportEntity("法定代表人", "legalRepresentative"));
                        break;
                    case "enterpriseScale":
                        entitys.add(new ExcelExportEntity("企业规模", "enterpriseScale"));
                        break;
                    case "isGeneralTaxpayer":
                        entitys.add(new ExcelExportEntity("是否一般纳税人", "isGeneralTaxpayer"));
                        break;
                    case "registeredCapital":
                        entitys.add(new ExcelExportEntity("注册资金(元)", "registeredCapital"));
                        break;
                    case "paidFunds":
                        entitys.add(new ExcelExportEntity("实缴资金(元)", "paidFunds"));
                        break;
                    case "businessScope":
                        entitys.add(new ExcelExportEntity("营业范围", "businessScope"));
                        break;
                    case "cooperationContractAmount":
                        entitys.add(new ExcelExportEntity("已合作合同金额", "cooperationContractAmount"));
                        break;
                    case "cooperationYear":
                        entitys.add(new ExcelExportEntity("已合作年份", "cooperationYear"));
                        break;
                    case "sharingLevel":
                        entitys.add(new ExcelExportEntity("共享级别", "sharingLevel"));
                        break;
                    case "resourceRelationship":
                        entitys.add(new ExcelExportEntity("资源关系", "resourceRelationship"));
                        break;
                    case "partnership":
                        entitys.add(new ExcelExportEntity("伙伴关系", "partnership"));
                        break;
                    default:
                        break;
                }
            }
        }
        // No title and a sheet named 表单信息. XSSF produces the .xlsx format that the file name below
        // uses.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // A plain workbook is created first so the finally block always has one to close. It
            // is replaced by the exporter's workbook when there are columns.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    // With no recognised columns, an empty sheet is still written, so a valid file
                    // is produced.
                    workbook.createSheet("表单信息");
                }
                // The file name is a fixed prefix, today's date as yyyyMMdd, an underscore and a
                // uuid, so two exports on the same day get different files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The name is appended directly to the configured temporary path, so that path
                // must end with a separator.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through XSSEscape.escapePath before the file is opened.
                // Try-with-resources closes the stream after the write and upload.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // Upload runs after the workbook is written. Name and URL are set only if the
                    // upload returns without throwing, so any failure leaves the URL empty.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closes whichever workbook ended up in use, even when writing or uploading threw.
                workbook.close();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed. Export detects them through the empty URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkAgentInfoVO> info(@PathVariable("id") String id) {
        // Loads through getInfoHandleRegionDate instead of getInfo and returns the stored codes
        // without any name conversion, unlike detail.
        RkAgentEntity entity = rkAgentService.getInfoHandleRegionDate(id);
        RkAgentInfoVO vo = JsonUtil.getJsonToBean(entity, RkAgentInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkAgentInfoVO> detailInfo(@PathVariable("id") String id) {
        RkAgentEntity entity = rkAgentService.getInfo(id);
        // A missing id gets an explicit failure here.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkAgentInfoVO vo = JsonUtil.getJsonToBean(entity, RkAgentInfoVO.class);
        vo.setType(baseDataUtil.getDictName(vo.getType(),Constants.AGENT_TYPE_DICT_ID));
        vo.setRegion(baseDataUtil.provinceData(vo.getRegion()));
        // The raw enterprise-scale code is kept in enterpriseScaleId before the field is
        // overwritten. The name lookup reads from entity, which still holds the code.
        vo.setEnterpriseScaleId(vo.getEnterpriseScale());
        vo.setEnterpriseScale(baseDataUtil.getDictName(entity.getEnterpriseScale(),"enterpriseSize"));

        // Same product-id-to-name conversion as the list: lookups one by one, unknown ids dropped,
        // trailing comma removed. "null" and empty values are left as they are.
        StringBuffer stringBuffer = new StringBuffer();
        if (StringUtils.isNotEmpty(vo.getAgentProduct())) {
            if (!vo.getAgentProduct().equals("null")) {
                List<String> stringList = Arrays.asList(vo.getAgentProduct().split(","));
                for (String s : stringList) {
                    CrmProductCategoryEntity categoryServiceInfo = crmProductCategoryService.getInfo(s);
                    if(ObjectUtil.isNotNull(categoryServiceInfo)){
                        stringBuffer.append(categoryServiceInfo.getName() + ",");
                    }
                }
                if(stringBuffer.length() != 0){
                    vo.setAgentProduct(stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",")).toString());
                }
            }
        }

        // saleId may hold several users, so the multi-user lookup is used.
        vo.setSaleId(baseDataUtil.userSelectValues(vo.getSaleId()));

        vo.setChannelType(baseDataUtil.getDictName(vo.getChannelType(),"channelType"));

        // Company ids are batch-loaded and replaced by their short names. If none are found, the
        // raw ids remain.
        if(!StrUtil.isBlank(vo.getCompanyId())){
            List<String> ids = Arrays.asList(vo.getCompanyId().split(","));
            List<OrganizeEntity> organizeEntity = organizeService.listByIds(ids);
            if(ObjectUtil.isNotEmpty(organizeEntity)){
                vo.setCompanyId((organizeEntity.stream().map(OrganizeEntity::getShortName).collect(Collectors.joining(","))));
            }
        }
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id
     * @param rkAgentUpForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkAgentUpForm rkAgentUpForm) throws DataException {
        // Same monitor as create and delete, so updates on this instance are serialized with them.
        synchronized ($lock) {
            // 获取当前登录用户
            UserInfo userInfo = userProvider.get();

            // 获取实体
            RkAgentEntity entity = rkAgentService.getInfo(id);
            // A missing id skips the block and falls through to the failure reply after it.
            if (entity != null) {
                // 同一公司下名称不能重复
                String companyId = rkAgentUpForm.getCompanyId();
                // Same company default as create, written back into the form so the JSON copy and
                // the contact carry it.
                if (StrUtil.isBlank(companyId)) {
                    companyId = userInfo.getOrganizeId();
                    rkAgentUpForm.setCompanyId(companyId);
                }
                // Same company-scoped name check as create, with the record's id passed along.
                if (rkAgentService.checkExistNameAndCompanyId(rkAgentUpForm.getName(), companyId, id)) {
                    return ActionResult.fail("名称不能重复,请联系渠道小组");
                }
                //去除产品中的引号和方括号
                if (StringUtils.isNotEmpty(rkAgentUpForm.getAgentProduct())) {
                    // Same quote and bracket stripping as create, so the stored value stays a
                    // plain comma list.
                    rkAgentUpForm.setAgentProduct(rkAgentUpForm.getAgentProduct().replaceAll("\"", "")
                            .replaceAll("]", "")
                            .replace("[", ""));
                }

                // A fresh entity built from the form is written with the path id. The loaded
                // entity is used afterwards only for its id and parent link when a contact is
                // added.
                RkAgentEntity subentity = JsonUtil.getJsonToBean(rkAgentUpForm, RkAgentEntity.class);
                //姓名转首拼
                if (!ObjectUtil.isEmpty(subentity.getName())) {
                    // Pinyin is recomputed from the submitted name.
                    subentity.setPinyin(PinyinUtil.getFirstLetter(subentity.getName(), "").toUpperCase());
                }
                //保存中间商主表
                RkAgentManagerEntity rkAgentManagerEntity = rkAgentManagerService.saveOrUpdateData(subentity);
                // The manager upsert again comes before the write, so the new parentId is stored
                // with the update. It is also set on the loaded entity so updateContact links a
                // new contact to the current manager record.
                subentity.setParentId(rkAgentManagerEntity.getId());
                rkAgentService.update(id, subentity);
                entity.setParentId(rkAgentManagerEntity.getId());
                //没有联系人时创建联系人
                if (StrUtil.isNotEmpty(rkAgentUpForm.getContact())
                        || StrUtil.isNotEmpty(rkAgentUpForm.getContactNo())) {
                    // Runs only when the form carries a contact name or phone number.
                    // updateContact then adds a contact only if this agent has none yet.
                    updateContact(rkAgentUpForm, entity);
                }

                return ActionResult.success("更新成功");
            }
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    private boolean updateContact(RkAgentUpForm rkAgentUpForm, RkAgentEntity entity) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        // Finds contacts whose agentId is this agent.
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getAgentId, entity.getId());
        List<CrmCustomerContactsEntity> list = crmCustomerContactsService.list(queryWrapper);
        // 已有联系人时不做处理
        if(CollectionUtil.isNotEmpty(list)){
            // Existing contacts are left untouched, so editing the agent's contact fields does not
            // change any contact row that is already linked.
            return true;
        }
        // Contact data comes from the form. The id and parent are taken from the stored entity, so
        // saveContact links the new contact to this agent and its current manager record.
        RkAgentEntity contactSource = JsonUtil.getJsonToBean(rkAgentUpForm, RkAgentEntity.class);
        contactSource.setId(entity.getId());
        contactSource.setParentId(entity.getParentId());
        return saveContact(contactSource);
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock) {
            RkAgentEntity entity = rkAgentService.getInfo(id);
            if (entity != null) {
                //已关联合同的中间商无法删除
                List<RkContractEntity> listByAgentId = contractService.getListByAgentId(id);
                if (CollectionUtil.isNotEmpty(listByAgentId)) {
                    return ActionResult.fail("此中间商已关联合同，不能删除");
                }
                List<RkContractVerifyEntity> listByAgentId1 = rkContractVerifyService.getListByAgentId(id);
                if (CollectionUtil.isNotEmpty(listByAgentId1)) {
                    return ActionResult.fail("此中间商已关联合同，不能删除");
                }
                // The delete itself is delegated to rkAgentService.delete, with the entity loaded
                // above.
                rkAgentService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }


    /**
     * 父级列表
     *
     * @param rkAgentPagination
     * @return
     */
    @PostMapping("/getAgentListByParent")
    public ActionResult getAgentListByParent(@RequestBody RkAgentPagination rkAgentPagination) {
        // Same conversion as the paged list. The pagination is passed as received, with no company
        // default for non-administrators.
        List<RkAgentEntity> list = rkAgentService.getList(rkAgentPagination);
        List<RkAgentListVO> listVO = JsonUtil.getJsonToList(list, RkAgentListVO.class);

        for (RkAgentListVO rkAgentVO : listVO) {
            rkAgentVO.setType(baseDataUtil.getDictName(rkAgentVO.getType(), Constants.AGENT_TYPE_DICT_ID));
            rkAgentVO.setRegion(baseDataUtil.provinceData(rkAgentVO.getRegion()));
            rkAgentVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkAgentVO.getCreatorUserId()));
            rkAgentVO.setEnterpriseScale(baseDataUtil.getDictName(rkAgentVO.getEnterpriseScale(), "enterpriseSize"));
            if (StringUtils.isNotEmpty(rkAgentVO.getAgentProduct())) {
                if (!rkAgentVO.getAgentProduct().equals("null")) {
                    StringBuffer stringBuffer = new StringBuffer();
                    List<String> stringList = Arrays.asList(rkAgentVO.getAgentProduct().split(","));
                    for (String s : stringList) {
                        CrmProductCategoryEntity categoryServiceInfo = crmProductCategoryService.getInfo(s);
                        if(ObjectUtil.isNotNull(categoryServiceInfo)){
                            stringBuffer.append(categoryServiceInfo.getName() + ",");
                        }
                    }
                    if(!StrUtil.isBlank(stringBuffer.toString()) && stringBuffer.length() != 0){
                        rkAgentVO.setAgentProduct(stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",")).toString());
                    }
                }
            }
            rkAgentVO.setSaleId(baseDataUtil.userSelectValues(rkAgentVO.getSaleId()));
            rkAgentVO.setChannelType(baseDataUtil.getDictName(rkAgentVO.getChannelType(), "channelType"));
            if(!StrUtil.isBlank(rkAgentVO.getCompanyId())){
                List<String> ids = Arrays.asList(rkAgentVO.getCompanyId().split(","));
                List<OrganizeEntity> organizeEntity = organizeService.listByIds(ids);
                if(ObjectUtil.isNotEmpty(organizeEntity)){
                    rkAgentVO.setCompanyId((organizeEntity.stream().map(OrganizeEntity::getShortName).collect(Collectors.joining(","))));
                }
            }
        }
        //新的responseVO
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        //新的paginationVO
        PaginationVO page = JsonUtil.getJsonToBean(rkAgentPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

}
