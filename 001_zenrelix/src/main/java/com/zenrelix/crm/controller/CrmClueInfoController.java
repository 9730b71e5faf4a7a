/*
 * Serves the HTTP endpoints for sales leads. They list, count and sum leads, create and edit them
 * with attachments and a workflow task, follow, assign, nullify and delete them, report
 * sales-behaviour statistics, and export leads or statistics to Excel. Each endpoint reads the
 * current user from UserProvider and hands queries and writes to CrmClueInfoService. Results are
 * then decorated in place: dictionary codes, region codes, user ids and comma-separated product
 * category ids are replaced by display names. Both exports turn rows into maps through a JSON
 * round trip and pick columns from the caller's comma-separated keys. They write an .xlsx file to
 * the temporary path, upload it and return a DownloadVO; a blank name in that DownloadVO means the
 * export failed.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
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
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.model.crmclueinfo.CrmClueAssignUpForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoCrForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoInfoVO;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoListVO;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoPagination;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoPaginationExportModel;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoUpForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueNullifyUpForm;
import com.zenrelix.crm.model.crmclueinfo.StatisticsSalePagination;
import com.zenrelix.crm.model.crmclueinfo.StatisticsSalePaginationExportModel;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.util.CrmClueStateEnum;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.utils.SalesRoleUtils;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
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
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 销售线索
 */
@RestController
@Api(tags = "销售线索", value = "crm")
@RequestMapping("/api/crm/CrmClueInfo")
public class CrmClueInfoController {

    /**
     * Only the two Excel helpers use this logger, to record an export failure before it is
     * swallowed.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmClueInfoController.class);

    /**
     * Turns stored codes into display text: dictionary lookups by dictionary key, region codes via
     * provinceData, and user ids via userSelectValue.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the UserInfo of the current request, whose organize id and user id scope counts and
     * new leads.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Gives the export helpers the temporary file directory and the file storage type used for the
     * upload.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private CrmClueInfoService crmClueInfoService;

    /**
     * Resolves the comma-separated product category ids stored on a lead into category names.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * getICanWho returns a raw map; callers read a Boolean under "isAll" and a List of user ids
     * under "idList".
     */
    @Autowired
    private SalesRoleUtils salesRoleUtils;

    /**
     * Attachments are stored apart from the lead and linked to it by objId equal to the lead id.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;

    /**
     * Looks up organizations so that statistics rows can show a company short name instead of a
     * companyId.
     */
    @Autowired
    private OrganizeService organizeService;

    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmClueInfoPagination crmClueInfoPagination) throws IOException {
        // Only the "subordinate" search type narrows the query to users the caller may see; any
        // other search type queries with the client's filters unchanged.
        UserInfo userInfo=userProvider.get();
        if(StrUtil.equals(crmClueInfoPagination.getSearchType(),"subordinate")){
            HashMap iCanWho = salesRoleUtils.getICanWho(userInfo);
            // If the caller can see everyone, userIdList stays as the client sent it and no
            // restriction is added.
            if(!((Boolean) iCanWho.get("isAll"))){
                List<String> userIdList = (List<String>) iCanWho.get("idList");
                crmClueInfoPagination.setUserIdList(userIdList);
            }
        }
        // The same pagination object is copied into the response's PaginationVO at the end, so any
        // paging fields it holds after this query are what the client receives.
        List<CrmClueInfoEntity> list=crmClueInfoService.getList(crmClueInfoPagination);
        // Codes are translated on the entity before the JSON copy, so the list VOs receive names
        // rather than codes for these five fields.
        for(CrmClueInfoEntity entity:list){
            //获取字典名称
            entity.setSource(baseDataUtil.getDictName(entity.getSource(),"crmClueSource"));
            entity.setCustomerType(baseDataUtil.getDictName(entity.getCustomerType(),"classification"));
            entity.setAddress(baseDataUtil.provinceData(entity.getAddress()));
            entity.setProjectStages(baseDataUtil.getDictName(entity.getProjectStages(),"ReportingProjectStage"));
            entity.setInvestWay(baseDataUtil.getDictName(entity.getInvestWay(),"investWay"));
        }
        // Copies by matching property names; VO fields with no entity counterpart start unset.
        List<CrmClueInfoListVO> listVO=JsonUtil.getJsonToList(list,CrmClueInfoListVO.class);
        for(CrmClueInfoListVO crmClueInfoVO:listVO){
            //获取字典名称
            crmClueInfoVO.setCreatorUserId(baseDataUtil.userSelectValue(crmClueInfoVO.getCreatorUserId()));
            crmClueInfoVO.setStateDesc(baseDataUtil.getDictName(crmClueInfoVO.getState(),"crmClueState"));
            crmClueInfoVO.setFollowUserName(baseDataUtil.userSelectValue(crmClueInfoVO.getFollowUser()));
            // productType holds category ids such as "c1,c2"; if both are found it becomes their
            // names joined by commas, in the order listByIds returns them. Unknown ids are
            // dropped, and if none match, the raw ids stay.
            if(StrUtil.isNotBlank(crmClueInfoVO.getProductType())){
                List<String> productList = Arrays.asList(crmClueInfoVO.getProductType().split(","));
                List<CrmProductCategoryEntity> categoryEntityList = crmProductCategoryService.listByIds(productList);
                if (CollectionUtil.isNotEmpty(categoryEntityList)) {
                    String join = categoryEntityList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
                    crmClueInfoVO.setProductType(join);
                }
            }
        }
        for(CrmClueInfoListVO vo:listVO){
            // One workflow lookup per row; flowState carries the submitted task's status, or null
            // when the lead has no submitted task.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(),FlowTaskEntity::getStatus);
            if(flowTaskEntity!=null){
                vo.setFlowState(flowTaskEntity.getStatus());
            }else{
                vo.setFlowState(null);
            }

        }
        // Wraps the decorated rows and the echoed pagination in the standard list response.
        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        PaginationVO page=JsonUtil.getJsonToBean(crmClueInfoPagination,PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    public ActionResult getMyClue(@RequestBody CrmClueInfoPagination crmClueInfoPagination){
        crmClueInfoService.getList(crmClueInfoPagination);
        return ActionResult.success();
    }

    /**
     * 信息导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmClueInfoPaginationExportModel crmClueInfoPaginationExportModel) throws IOException {
        // Export is refused before any query unless at least one column key is selected.
        if(StrUtil.isEmpty(crmClueInfoPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // Converts through JSON, so only fields that share names with CrmClueInfoPagination carry
        // over as filters.
        CrmClueInfoPagination crmClueInfoPagination=JsonUtil.getJsonToBean(crmClueInfoPaginationExportModel, CrmClueInfoPagination.class);
        // The export's dataType is handed to getTypeList along with the copied filters.
        List<CrmClueInfoEntity> list=crmClueInfoService.getTypeList(crmClueInfoPagination,crmClueInfoPaginationExportModel.getDataType());

        // Applies the same five code-to-name translations as the list endpoint. Creator, state,
        // follow user and flow state are not decorated for export.
        for(CrmClueInfoEntity entity:list){
            entity.setSource(baseDataUtil.getDictName(entity.getSource(),"crmClueSource"));
            entity.setCustomerType(baseDataUtil.getDictName(entity.getCustomerType(),"classification"));
            entity.setAddress(baseDataUtil.provinceData(entity.getAddress()));
            entity.setProjectStages(baseDataUtil.getDictName(entity.getProjectStages(),"ReportingProjectStage"));
            entity.setInvestWay(baseDataUtil.getDictName(entity.getInvestWay(),"investWay"));
        }


        List<CrmClueInfoListVO> listVO=JsonUtil.getJsonToList(list,CrmClueInfoListVO.class);
        // Product ids become names as in the list. isSecondarySale maps "1" to 是 (yes) and any
        // other non-empty value to 否 (no), and empty values stay empty.
        for(CrmClueInfoListVO crmClueInfoVO:listVO){
            if(StrUtil.isNotBlank(crmClueInfoVO.getProductType())){
                List<String> productList = Arrays.asList(crmClueInfoVO.getProductType().split(","));
                List<CrmProductCategoryEntity> categoryEntityList = crmProductCategoryService.listByIds(productList);
                if (CollectionUtil.isNotEmpty(categoryEntityList)) {
                    String join = categoryEntityList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
                    crmClueInfoVO.setProductType(join);
                }
            }
            if(StringUtils.isNotEmpty(crmClueInfoVO.getIsSecondarySale())){
                crmClueInfoVO.setIsSecondarySale("1".equals(crmClueInfoVO.getIsSecondarySale())?"是":"否");
            }
        }
        // Serialising with a date pattern and parsing back yields maps whose date values are
        // "yyyy-MM-dd HH:mm:ss" strings. The map keys are the VO property names that the column
        // keys refer to.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        /* 导出字段 */
        String[] keys = !StrUtil.isEmpty(crmClueInfoPaginationExportModel.getSelectKey()) ? crmClueInfoPaginationExportModel.getSelectKey().split(",") : new String[]{};

        /* 用户信息 */
        UserInfo userInfo = userProvider.get();
        /* 导出记录 */
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // The helper swallows its own exceptions, so an unset file name is the only signal that
        // writing or uploading failed.
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column for each recognised key, in the caller's order; unknown keys are skipped
     * silently and a repeated key yields a repeated column. It then writes, uploads and describes
     * the file. The returned DownloadVO has a name and URL only if every step succeeded.
     */
    public DownloadVO creatModelExcel (String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo){
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // 导出字段

        if (keys.length > 0){
            // Each case pairs a Chinese header with the map key whose value fills that column. For
            // example, keys ["name","x","contractAmount"] give two columns, 线索名称 then 预计合同金额,
            // because "x" matches no case.
            for (String key : keys){
                switch (key){
                    case "name":
                        entitys.add(new ExcelExportEntity("线索名称", "name"));
                        break;
                    case "source":
                        entitys.add(new ExcelExportEntity("线索来源", "source"));
                        break;
                    case "customerType":
                        entitys.add(new ExcelExportEntity("客户类型", "customerType"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("客户名称", "customerName"));
                        break;
                    case "customerContacts":
                        entitys.add(new ExcelExportEntity("客户联系人", "customerContacts"));
                        break;
                    case "contactsPhone":
                        entitys.add(new ExcelExportEntity("客户联系方式", "contactsPhone"));
                        break;
                    case "address":
                        entitys.add(new ExcelExportEntity("客户地址", "address"));
                        break;
                    case "productType":
                        entitys.add(new ExcelExportEntity("产品", "productType"));
                        break;
                    case "contractAmount":
                        entitys.add(new ExcelExportEntity("预计合同金额", "contractAmount"));
                        break;
                    case "projectStages":
                        entitys.add(new ExcelExportEntity("项目阶段", "projectStages"));
                        break;
                    case "competitor":
                        entitys.add(new ExcelExportEntity("竞争对手", "competitor"));
                        break;
                    case "hospitalBudget":
                        entitys.add(new ExcelExportEntity("客户预算", "hospitalBudget"));
                        break;
                    case "isSecondarySale":
                        entitys.add(new ExcelExportEntity("首次销售", "isSecondarySale"));
                        break;
                    case "investWay":
                        entitys.add(new ExcelExportEntity("资金来源", "investWay"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("中间商名称", "agentName"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("描述", "description"));
                        break;
                    case "agentContacts":
                        entitys.add(new ExcelExportEntity("中间商联系人", "agentContacts"));
                        break;
                    case "agentContactsTel":
                        entitys.add(new ExcelExportEntity("中间商联系方式", "agentContactsTel"));
                        break;

                }
            }
        }
        // A null title and the sheet name 表单信息. XSSF makes the workbook the .xlsx format that the
        // file name promises.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // Starting from an empty workbook means that with no recognised columns a file with
            // one blank sheet is still produced. With columns, easypoi's workbook replaces it.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0){
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is a prefix plus today's yyyyMMdd, an underscore and a fresh uuid. Two
                // exports on the same day therefore never share a file.
                String name ="线索信息" + DateUtil.dateNow("yyyyMMdd")+""+"_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() +name;
                // The local path goes through XSSEscape.escapePath before it is opened; the stream
                // closes before the outer finally closes the workbook.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // Name and URL are set only after the upload returns. An exception in write or
                    // upload leaves both unset, which the caller reports as a failed export.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, the file name and the literal
                    // Temporary with '#' separators.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed whether or not writing succeeded.
                workbook.close();
            }
        }catch (Exception e){
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 新建
     */
    @RepeatSubmit
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid CrmClueInfoCrForm crmClueInfoCrForm) throws DataException, WorkFlowException {
        // Unless the form names its own flowId, a fixed default flow engine id is used for the
        // workflow task.
        UserInfo userInfo=userProvider.get();
        //流程id
        String flowEngineId="550287967722159173";
        if(StrUtil.isNotBlank(crmClueInfoCrForm.getFlowId())){
            flowEngineId=crmClueInfoCrForm.getFlowId();
        }

        // The id is generated up front so that the lead, its attachments and the workflow task all
        // share it.
        String mainId= RandomUtil.uuId();
        CrmClueInfoEntity entity=JsonUtil.getJsonToBean(crmClueInfoCrForm,CrmClueInfoEntity.class);
        entity.setId(mainId);
        // New leads belong to the creator's organization and are followed by the creator, whatever
        // the form says about these two fields.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setFollowUser(userInfo.getUserId());
        // State is forced to draft only when the form's status equals the workflow Draft code.
        // Otherwise state keeps whatever the form copy gave it.
        if(ObjectUtil.isNotNull(crmClueInfoCrForm.getStatus()) && crmClueInfoCrForm.getStatus()==FlowTaskStatusEnum.Draft.getCode()){
            entity.setState(CrmClueStateEnum.DRAFT_STATE.getState());
        }
        crmClueInfoService.save(entity);

        // Each attachment from the form gets a new id, is linked to the new lead and is tagged
        // with the CRM clue attachment type. An empty or missing list saves nothing.
        List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(crmClueInfoCrForm.getAttachmentList(), RkAttachmentEntity.class);
        if(CollectionUtil.isNotEmpty(jsonToList)){
            jsonToList.stream().forEach(att->{
                att.setId(RandomUtil.uuId());
                att.setObjId(mainId);
                att.setFileType(AttachmentTypeEnum.CRM_CLUE_TYPE.getType());
            });
            rkAttachmentService.saveBatch(jsonToList);
        }
        // Hands the task id, flow, template, lead id, the whole form, its status and the lead name
        // to the workflow utility.
        FlowUtil.saveOrSubmit(crmClueInfoCrForm.getTaskId(), flowEngineId, crmClueInfoCrForm.getTemplateId(), mainId, crmClueInfoCrForm, crmClueInfoCrForm.getStatus(), entity.getName());

        // A status of 0 returns the TS reminder type; any other status returns SUCCEED.
        if(crmClueInfoCrForm.getStatus()==0){
            return ActionResult.success(CrmReminderEnum.TS.getType());
        }
        return ActionResult.success(CrmReminderEnum.SUCCEED.getType());


    }


    /**
     * All counts reuse and mutate the one pagination object, so each count inherits every filter
     * set before it. Reordering these steps changes the numbers.
     */
    @PostMapping("countByState")
    public ActionResult countByState(@RequestBody CrmClueInfoPagination crmClueInfoPagination){
        // The four state counts apply the client's own filters plus one state each. The state is
        // then blanked so that the later counts span all states.
        UserInfo userInfo = userProvider.get();
        crmClueInfoPagination.setState(CrmClueStateEnum.UNASSIGNED_STATE.getState());
        long unassigned=crmClueInfoService.countByState(crmClueInfoPagination);
        crmClueInfoPagination.setState(CrmClueStateEnum.ASSIGNED_STATE.getState());
        long assigned=crmClueInfoService.countByState(crmClueInfoPagination);
        crmClueInfoPagination.setState(CrmClueStateEnum.TRANSFERRED_STATE.getState());
        long transferred=crmClueInfoService.countByState(crmClueInfoPagination);
        crmClueInfoPagination.setState(CrmClueStateEnum.NULLIFY_STATE.getState());
        long nullify=crmClueInfoService.countByState(crmClueInfoPagination);
        crmClueInfoPagination.setState("");
        // The subordinate count is limited to the caller's organization and, unless the caller may
        // see everyone, to the user ids from getICanWho.
        HashMap iCanWho = salesRoleUtils.getICanWho(userInfo);
        crmClueInfoPagination.setCompanyId(userInfo.getOrganizeId());
        if(!((Boolean) iCanWho.get("isAll"))){
            List<String> userIdList = (List<String>) iCanWho.get("idList");
            crmClueInfoPagination.setUserIdList(userIdList);
        }
        long subordinate=crmClueInfoService.countByState(crmClueInfoPagination);
        //获取我负责的线索
        crmClueInfoPagination.setUserIdList(null);
        // For "my", the subordinate restrictions are cleared and only the caller's user id
        // applies; clearing uses an empty string for companyId rather than null.
        crmClueInfoPagination.setCompanyId("");
        crmClueInfoPagination.setUserId(userInfo.getUserId());
        long my=crmClueInfoService.countByState(crmClueInfoPagination);
        //获取全部
        crmClueInfoPagination.setCompanyId("");
        // "all" drops the user and company limits but keeps any other filters the client sent. The
        // reply maps seven keys to these counts.
        crmClueInfoPagination.setUserId("");
        long all=crmClueInfoService.countByState(crmClueInfoPagination);
        HashMap<Object, Object> map = MapUtil.newHashMap();
        map.put("unassigned",unassigned);
        map.put("assigned",assigned);
        map.put("transferred",transferred);
        map.put("all",all);
        map.put("my",my);
        map.put("subordinate",subordinate);
        map.put("nullify",nullify);
        return ActionResult.success(map);
    }


    /**
     * Both figures use the client's filters unchanged: the number of matching leads and the amount
     * total that the service computes for them.
     */
    @PostMapping("countAmount")
    public ActionResult countAmount(@RequestBody CrmClueInfoPagination crmClueInfoPagination){
        long all=crmClueInfoService.countByState(crmClueInfoPagination);
        BigDecimal amount=crmClueInfoService.countAmount(crmClueInfoPagination);
        HashMap<Object, Object> map = MapUtil.newHashMap();
        map.put("count",all);
        map.put("amount",amount);
        return ActionResult.success(map);
    }


    /**
     * 获取
     */
    @GetMapping("/{id}")
    public ActionResult<CrmClueInfoInfoVO> info(@PathVariable("id") String id){
        // Returns the editing view: codes stay raw so a form can bind them. A missing id gives a
        // failure rather than an empty body.
        CrmClueInfoEntity entity = crmClueInfoService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        CrmClueInfoInfoVO vo = JsonUtil.getJsonToBean(entity, CrmClueInfoInfoVO.class);

        // Here the category names go to productTypeName and productType keeps its ids, unlike the
        // detail endpoint, which overwrites productType.
        if(StrUtil.isNotBlank(vo.getProductType())){
            List<String> productList = Arrays.asList(vo.getProductType().split(","));
            List<CrmProductCategoryEntity> categoryEntityList = crmProductCategoryService.listByIds(productList);
            if (CollectionUtil.isNotEmpty(categoryEntityList)) {
                String join = categoryEntityList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
                vo.setProductTypeName(join);
            }
        }
        // Attachments are read by lead id, the same key that create and update write with.
        List<RkAttachmentEntity> listByObjId = rkAttachmentService.getListByObjId(id);
        List<RkAttachmentInfoVO> jsonToList = JsonUtil.getJsonToList(listByObjId, RkAttachmentInfoVO.class);
        vo.setAttachmentList(jsonToList);

        return ActionResult.success(vo);
    }

    /**
     * 详情
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmClueInfoInfoVO> detailInfo(@PathVariable("id") String id){
        // Returns the display view: dictionary fields, address, state text, creator and
        // productType are all replaced by readable names on the VO itself.
        CrmClueInfoEntity entity = crmClueInfoService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        CrmClueInfoInfoVO vo = JsonUtil.getJsonToBean(entity, CrmClueInfoInfoVO.class);
        vo.setSource(baseDataUtil.getDictName(vo.getSource(),"crmClueSource"));
        vo.setCustomerType(baseDataUtil.getDictName(vo.getCustomerType(),"classification"));
        vo.setAddress(baseDataUtil.provinceData(vo.getAddress()));
        vo.setProjectStages(baseDataUtil.getDictName(vo.getProjectStages(),"ReportingProjectStage"));
        vo.setInvestWay(baseDataUtil.getDictName(vo.getInvestWay(),"investWay"));
        vo.setStateDesc(baseDataUtil.getDictName(vo.getState(),"crmClueState"));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(StrUtil.isNotBlank(vo.getProductType())){
            List<String> productList = Arrays.asList(vo.getProductType().split(","));
            List<CrmProductCategoryEntity> categoryEntityList = crmProductCategoryService.listByIds(productList);
            if (CollectionUtil.isNotEmpty(categoryEntityList)) {
                String join = categoryEntityList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
                vo.setProductType(join);
            }
        }
        List<RkAttachmentEntity> listByObjId = rkAttachmentService.getListByObjId(id);
        List<RkAttachmentInfoVO> jsonToList = JsonUtil.getJsonToList(listByObjId, RkAttachmentInfoVO.class);
        vo.setAttachmentList(jsonToList);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmClueInfoUpForm crmClueInfoUpForm) throws DataException, WorkFlowException {
        //流程id
        String flowEngineId="550287967722159173";
        // Uses the same default flow engine id as create unless the form supplies flowId.
        if(StrUtil.isNotBlank(crmClueInfoUpForm.getFlowId())){
            flowEngineId=crmClueInfoUpForm.getFlowId();
        }

        // Nothing is written when the lead does not exist, and the reply says the update failed.
        CrmClueInfoEntity entity=crmClueInfoService.getInfo(id);
        if(entity!=null){
            CrmClueInfoEntity subentity=JsonUtil.getJsonToBean(crmClueInfoUpForm,CrmClueInfoEntity.class);
            crmClueInfoService.update(id,subentity);
            //附件列表修改
            rkAttachmentService.deleteByObjId(id);
            // Attachments are replaced wholesale: all rows for the lead were deleted just above,
            // and then the form's list is inserted with new ids. Sending an empty list therefore
            // leaves the lead with no attachments.
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(crmClueInfoUpForm.getAttachmentList(), RkAttachmentEntity.class);
            if(CollectionUtil.isNotEmpty(jsonToList)){
                jsonToList.stream().forEach(att->{
                    att.setId(RandomUtil.uuId());
                    att.setObjId(id);
                    att.setFileType(AttachmentTypeEnum.CRM_CLUE_TYPE.getType());
                });
                rkAttachmentService.saveBatch(jsonToList);
            }
            // Passes the existing lead id to the workflow with the form and status; status 0 again
            // selects the TS reply.
            FlowUtil.saveOrSubmit(crmClueInfoUpForm.getTaskId(), flowEngineId, crmClueInfoUpForm.getTemplateId(), id, crmClueInfoUpForm, crmClueInfoUpForm.getStatus(), subentity.getName());
            if(crmClueInfoUpForm.getStatus()==0){
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }

    }

    /**
     * 删除
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id){
        // Deleting an unknown id still reports success, so repeated deletes return the same
        // answer.
        CrmClueInfoEntity entity=crmClueInfoService.getInfo(id);
        if(entity!=null){
            // If a submitted workflow task exists it is removed first. A WorkFlowException stops
            // the call before the lead row is touched.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,FlowTaskEntity::getId,FlowTaskEntity::getStatus);
            if(taskEntity!=null){
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail("删除失败");
                }
            }
            crmClueInfoService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


    /**
     * 修改
     */
    @RepeatSubmit
    @PutMapping("/edit/{id}")
    public ActionResult edit(@PathVariable("id") String id, @RequestBody @Valid CrmClueInfoUpForm crmClueInfoUpForm){
        // Same field and attachment update as the PUT on /{id} but without any workflow step; the
        // path id is set on the form so the copied entity carries it.
        CrmClueInfoEntity entity=crmClueInfoService.getInfo(id);
        if(entity!=null){
            crmClueInfoUpForm.setId(id);
            CrmClueInfoEntity subentity=JsonUtil.getJsonToBean(crmClueInfoUpForm,CrmClueInfoEntity.class);
            crmClueInfoService.update(id,subentity);
            //附件列表修改
            rkAttachmentService.deleteByObjId(id);
            // Attachments are replaced wholesale here as well, after the delete just above.
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(crmClueInfoUpForm.getAttachmentList(), RkAttachmentEntity.class);
            if(CollectionUtil.isNotEmpty(jsonToList)){
                jsonToList.stream().forEach(att->{
                    att.setId(RandomUtil.uuId());
                    att.setObjId(id);
                    att.setFileType(AttachmentTypeEnum.CRM_CLUE_TYPE.getType());
                });
                rkAttachmentService.saveBatch(jsonToList);
            }
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }

    }

    /**
     * 跟进
     */
    @RepeatSubmit
    @PutMapping("/follow/{id}")
    public ActionResult follow(@PathVariable("id") String id, @RequestBody @Valid CrmClueInfoUpForm crmClueInfoUpForm){
        // The path id is written into the form before the service call, so an id inside the body
        // is overridden.
        CrmClueInfoEntity entity=crmClueInfoService.getInfo(id);
        if(entity!=null){
            crmClueInfoUpForm.setId(id);
            crmClueInfoService.follow(crmClueInfoUpForm);
            return ActionResult.success("跟进成功");
        }else{
            return ActionResult.fail("跟进失败，数据不存在");
        }
    }

    /**
     * 分派
     */
    @RepeatSubmit
    @PutMapping("/assign/{id}")
    public ActionResult assign(@PathVariable("id") String id, @RequestBody @Valid CrmClueAssignUpForm crmClueAssignUpForm){
        // As with follow, the path id overrides any id in the body before the service performs the
        // assignment.
        CrmClueInfoEntity entity=crmClueInfoService.getInfo(id);
        if(entity!=null){
            crmClueAssignUpForm.setId(id);
            crmClueInfoService.assign(crmClueAssignUpForm);
            return ActionResult.success("分派成功");
        }else{
            return ActionResult.fail("分派失败，数据不存在");
        }
    }

    /**
     * 作废
     */
    @RepeatSubmit
    @PutMapping("nullify")
    public ActionResult nullify(@RequestBody @Valid CrmClueNullifyUpForm crmClueNullifyUpForm){
        // Unlike follow and assign, the target id comes from the request body, not from the path.
        CrmClueInfoEntity entity=crmClueInfoService.getInfo(crmClueNullifyUpForm.getId());
        if(entity!=null){
            crmClueInfoService.nullify(crmClueNullifyUpForm);
            return ActionResult.success("作废成功");
        }else{
            return ActionResult.fail("作废失败，数据不存在");
        }
    }

    /**
     * 销售行为统计
     */
    @PostMapping("statisticsSale")
    public ActionResult statisticsSale(@RequestBody @Valid StatisticsSalePagination pagination){
        // Each row is a map from the service. A non-empty companyId adds a companyName holding
        // that organization's short name, with one lookup per row.
        List<Map<String, Object>> statisticsSale = crmClueInfoService.getStatisticsSale(pagination);
        for (Map<String, Object> vo : statisticsSale){
            if (vo.get("companyId") != null && StringUtils.isNotEmpty(vo.get("companyId").toString())){
                vo.put("companyName",organizeService.getInfo(vo.get("companyId").toString()).getShortName());
            }
        }

        // The pagination object is echoed back the same way as in the lead list.
        PageListVO vo=new PageListVO();
        vo.setList(statisticsSale);
        PaginationVO page=JsonUtil.getJsonToBean(pagination,PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 銷售行為統計導出
     */
    @PostMapping("statisticsSale/export")
    public ActionResult statisticsSale( @RequestBody @Valid StatisticsSalePaginationExportModel exportModel){
        // No selected key is required here: with none, the file holds one blank sheet.
        StatisticsSalePagination pagination=JsonUtil.getJsonToBean(exportModel,StatisticsSalePagination.class);
        List<Map<String, Object>> statisticsSale = crmClueInfoService.getStatisticsSale(pagination);

        // Adds company names exactly as the statistics list does, so the export and the on-screen
        // rows match.
        for (Map<String, Object> vo : statisticsSale){
            if (vo.get("companyId") != null && StringUtils.isNotEmpty(vo.get("companyId").toString())){
                vo.put("companyName",organizeService.getInfo(vo.get("companyId").toString()).getShortName());
            }
        }

        // The JSON round trip turns any date values into "yyyy-MM-dd HH:mm:ss" strings before the
        // maps go to the sheet.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(statisticsSale, "yyyy-MM-dd HH:mm:ss"));
        /* 导出字段 */
        String[] keys = !StrUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};

        /* 用户信息 */
        UserInfo userInfo = userProvider.get();
        /* 导出记录 */
        DownloadVO vo = creatSaleModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // As in the lead export, an unset name means the helper caught an exception.
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }



    /**
     * Mirrors creatModelExcel for statistics rows: columns follow the key order, unknown keys are
     * skipped, and any failure leaves the returned DownloadVO without a name.
     */
    public DownloadVO creatSaleModelExcel (String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo){
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // 导出字段，计数列按数值类型(10)导出
        if (keys.length > 0){
            // The three text columns are exported as given; each count key adds a column whose
            // type is set so the cell is written as a number rather than text.
            for (String key : keys){
                switch (key){
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "reallyName":
                        entitys.add(new ExcelExportEntity("姓名", "reallyName"));
                        break;
                    case "orgName":
                        entitys.add(new ExcelExportEntity("部门", "orgName"));
                        break;
                    case "clueTrendNum":
                        ExcelExportEntity trendNumEntity = new ExcelExportEntity("跟进线索个数", "clueTrendNum");
                        trendNumEntity.setType(10);
                        entitys.add(trendNumEntity);
                        break;
                    case "clueTrendTimes":
                        ExcelExportEntity trendTimesEntity = new ExcelExportEntity("跟进线索次数", "clueTrendTimes");
                        trendTimesEntity.setType(10);
                        entitys.add(trendTimesEntity);
                        break;
                    case "clueNum":
                        ExcelExportEntity clueNumEntity = new ExcelExportEntity("新增线索个数", "clueNum");
                        clueNumEntity.setType(10);
                        entitys.add(clueNumEntity);
                        break;
                    case "reportingTrendNum":
                        ExcelExportEntity reportingTrendNumEntity = new ExcelExportEntity("跟进商机个数", "reportingTrendNum");
                        reportingTrendNumEntity.setType(10);
                        entitys.add(reportingTrendNumEntity);
                        break;
                    case "reportingTrendTimes":
                        ExcelExportEntity reportingTrendTimesEntity = new ExcelExportEntity("跟进商机次数", "reportingTrendTimes");
                        reportingTrendTimesEntity.setType(10);
                        entitys.add(reportingTrendTimesEntity);
                        break;
                    case "reportingNum":
                        ExcelExportEntity reportingNumEntity = new ExcelExportEntity("新增商机个数", "reportingNum");
                        reportingNumEntity.setType(10);
                        entitys.add(reportingNumEntity);
                        break;
                    case "followNum":
                        ExcelExportEntity followNumEntity = new ExcelExportEntity("外出拜访次数", "followNum");
                        followNumEntity.setType(10);
                        entitys.add(followNumEntity);
                        break;
                    case "dayNum":
                        ExcelExportEntity dayNumEntity = new ExcelExportEntity("日报次数", "dayNum");
                        dayNumEntity.setType(10);
                        entitys.add(dayNumEntity);
                        break;
                    case "weekNum":
                        ExcelExportEntity weekNumEntity = new ExcelExportEntity("周报次数", "weekNum");
                        weekNumEntity.setType(10);
                        entitys.add(weekNumEntity);
                        break;
                }
            }
        }
        // Statistics sheets get their own title, but with no columns the blank fallback sheet is
        // still named 表单信息.
        ExportParams exportParams = new ExportParams(null, "销售行为统计");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0){
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // Same naming scheme as the lead export with a different prefix: prefix, yyyyMMdd,
                // underscore, uuid, .xlsx.
                String name ="销售行为统计" + DateUtil.dateNow("yyyyMMdd")+""+"_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() +name;

                // Write, upload and naming proceed in this order, so the name is set only when the
                // upload has returned.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closed on every path, including when the write or upload throws.
                workbook.close();
            }
        }catch (Exception e){
            // The same log message as the lead export; the exception is swallowed and the caller
            // decides the reply.
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
