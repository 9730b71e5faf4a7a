/*
 * Serves the REST endpoints for customer contacts: listing, lookup by customer, agent or project,
 * create, copy, batch create, update, delete, marking the main contact, handover and Excel export.
 * Read endpoints load entities through the contacts service, copy them into view objects by a JSON
 * round trip, then fill display text from dictionaries and user records. Create paths stamp a new
 * id, the time and the current user as both creator and original creator; single and batch create
 * also make the user follow the contact's customer if not already. Export picks columns from a
 * comma-separated key list, writes a workbook to the temporary path, uploads it and returns a
 * download URL. Injected services are the only shared state, and the current user is read per
 * request from UserProvider.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.DeleteMarkEnum;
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
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrFormBatch;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsInfoVO;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsListVO;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsPagination;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsPaginationExportModel;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsUpForm;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerUserRelationService;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.permission.entity.PermissionEntityBase;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
 * 客户联系人
 *
 */

@RestController
@Api(tags = "客户联系人", value = "crm")
@RequestMapping("/api/crm/CrmCustomerContacts")
public class CrmCustomerContactsController {
    /**
     * Used by template download and Excel export to log the failure message before they return a
     * failure or an empty result.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmCustomerContactsController.class);

    /**
     * Supplies the temporary file path and the storage file type used when the export workbook is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Gives the user of the current request; ownership flags, creator stamps and the visibility
     * filters in the query endpoints all depend on it.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;

	/**
	 * Turns dictionary codes and user ids into display names for the view objects.
	 */
	@Autowired
	private BaseDataUtil baseDataUtil;
	@Autowired
    private SelectValues selectValues;
	@Autowired
	private CrmCustomerService crmCustomerService;
	
    /**
     * 列表
     *
     * @param crmCustomerContactsPagination 请求参数
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerContactsPagination crmCustomerContactsPagination) throws IOException {
        // The caller is needed to mark which rows they created.
        UserInfo userInfo=userProvider.get();
        // The same pagination object is later converted into the PaginationVO returned, so
        // whatever paging values it holds after this call are what the client receives.
        List<CrmCustomerContactsEntity> list=crmCustomerContactsService.getList(crmCustomerContactsPagination);
        // Entity fields reach the list VO by matching JSON property names; fields without a match
        // stay empty.
        List<CrmCustomerContactsListVO> listVO= JsonUtil.getJsonToList(list, CrmCustomerContactsListVO.class);

        for (CrmCustomerContactsListVO crmCustomerContactsListVO:listVO) {
            // enabledMark on the VO is reused as an ownership flag: a row whose creator is the
            // caller gets "1", other rows keep the value copied from the entity.
            if(!ObjectUtil.isEmpty(crmCustomerContactsListVO.getCreatorUserId()) && crmCustomerContactsListVO.getCreatorUserId().equals(userInfo.getUserId()) ){
                crmCustomerContactsListVO.setEnabledMark("1");
            }
            if(!ObjectUtil.isEmpty(crmCustomerContactsListVO.getCustomerId())){
            	// One customer lookup per row that has a customerId; if the customer is not found,
            	// customerName stays empty.
            	CrmCustomerEntity crmCustomerEntity = crmCustomerContactsService.getCrmCustomer(crmCustomerContactsListVO.getCustomerId());
            	if(!ObjectUtil.isEmpty(crmCustomerEntity)){
            		crmCustomerContactsListVO.setCustomerName(crmCustomerEntity.getName());
            	}
            }
            // gender is overwritten in place with its "sex" dictionary name, so the returned
            // gender field holds display text, not the code.
            crmCustomerContactsListVO.setGender(baseDataUtil.getDictName(crmCustomerContactsListVO.getGender(),"sex"));
            crmCustomerContactsListVO.setCreatorUserName(baseDataUtil.userSelectValue(crmCustomerContactsListVO.getCreatorUserId()));
            crmCustomerContactsListVO.setLastModifyUserName(baseDataUtil.userSelectValue(crmCustomerContactsListVO.getLastModifyUserId()));
            // Unlike gender, the classification code is kept and its display name goes into a
            // separate field.
            crmCustomerContactsListVO.setClassificationDesc(baseDataUtil.getDictName(crmCustomerContactsListVO.getClassification(),"contactClassification"));
            crmCustomerContactsListVO.setOriginalCreatorUserName(baseDataUtil.userSelectValue(crmCustomerContactsListVO.getOriginalCreatorUserId()));

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerContactsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /***
     * 根据客户ID查询联系人
     * @param crmCustomerContactsPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getListByCustomerId")
    public ActionResult getListByCustomerId(@RequestBody CrmCustomerContactsPagination crmCustomerContactsPagination) throws IOException {
        // Builds an unpaged query whose conditions are all joined with AND.
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper();

        // Source "agent" filters by agentId; any other value, including null, filters by
        // customerId.
        if(StrUtil.equals("agent",crmCustomerContactsPagination.getCustomerSource())){
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getAgentId,crmCustomerContactsPagination.getAgentId());
        }else {
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId,crmCustomerContactsPagination.getCustomerId());
        }
        // Only rows with enabledMark 1 and isBlock equal to the NOT_DELETE code are returned.
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getEnabledMark,1);
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getIsBlock,DeleteMarkEnum.NOT_DELETE.getCode());
        // Visibility clause, rendered as one parenthesised group: publicMark equal to the
        // DeleteMarkEnum.DELETED code OR created by the current user.
        queryWrapper.lambda().and(outerWrapper -> outerWrapper.and(innerWrapper -> {
            innerWrapper.eq(CrmCustomerContactsEntity::getPublicMark, DeleteMarkEnum.DELETED.getCode());
        }).or(orWrapper -> orWrapper.eq(CrmCustomerContactsEntity::getCreatorUserId, userProvider.get().getUserId())));

        // The project filter is added only when a projectId is given.
        if(StringUtils.isNotEmpty(crmCustomerContactsPagination.getProjectId())){
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getProjectId,crmCustomerContactsPagination.getProjectId());
        }
        // Added whenever a source is sent, so with source "agent" the row must match both agentId
        // and source "agent".
        if(StringUtils.isNotEmpty(crmCustomerContactsPagination.getCustomerSource())){
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerSource,crmCustomerContactsPagination.getCustomerSource());
        }

        // Returns every matching row; no page limits are applied.
        List<CrmCustomerContactsEntity> list=crmCustomerContactsService.list(queryWrapper);
        List<CrmCustomerContactsListVO> listVO= JsonUtil.getJsonToList(list, CrmCustomerContactsListVO.class);
        for (CrmCustomerContactsListVO vo:listVO) {
            vo.setClassificationDesc(baseDataUtil.getDictName(vo.getClassification(),"contactClassification"));
            // nameNoDept is filled with the plain contact name.
            vo.setNameNoDept(vo.getName());
            // One user lookup per row; if the creator record is missing, creatorUserName stays
            // empty.
            if(StringUtils.isNotEmpty(vo.getCreatorUserId())){
                UserEntity info=userService.getInfo(vo.getCreatorUserId());
                if(ObjectUtil.isNotEmpty(info)){
                    vo.setCreatorUserName(info.getRealName());
                }
            }
        }
        return ActionResult.success(listVO);
    }

    /**
     * 根据项目ID查询联系人
     * @param projectId
     * @return
     * @throws IOException
     */
    @GetMapping("/getListByProjectId/{projectId}")
    public ActionResult getListByProjectId(@PathVariable("projectId") String projectId) throws IOException {
        // The service does the project filtering; only the classification display name is added
        // here.
        List<CrmCustomerContactsEntity> list = crmCustomerContactsService.getListByProjectId(projectId);
        List<CrmCustomerContactsListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerContactsListVO.class);
        for (CrmCustomerContactsListVO vo : listVO) {
            vo.setClassificationDesc(baseDataUtil.getDictName(vo.getClassification(), "contactClassification"));
        }

        return ActionResult.success(listVO);
    }
    /**
     * 创建
     *
     * @param crmCustomerContactsCrForm 实体对象
     * @return ignore
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerContactsCrForm crmCustomerContactsCrForm) throws DataException {
        // The id is generated here rather than by the database, so it is known before the save.
        String mainId=RandomUtil.uuId();
        UserInfo userInfo=userProvider.get();
        CrmCustomerContactsEntity entity = JsonUtil.getJsonToBean(crmCustomerContactsCrForm, CrmCustomerContactsEntity.class);
        entity.setId(mainId);
        // On create the current user becomes both creator and original creator; createLinkMan and
        // createBatch stamp the original creator the same way.
        entity.setCreatorTime(DateUtil.getNowDate());
        entity.setCreatorUserId(userInfo.getUserId());
        // 联系人的原创建人的ID
        entity.setOriginalCreatorUserId(userInfo.getUserId());

        // 联系人的来源(crm,agent)
        entity.setCustomerSource(ObjectUtil.isEmpty(crmCustomerContactsCrForm.getCustomerSource()) ? "crm" : crmCustomerContactsCrForm.getCustomerSource());
        // 所属机构ID
        entity.setCompanyId(userInfo.getOrganizeId());

        // 联系人关联了代理商时，记录代理商的主管ID
        if(ObjectUtil.isNotEmpty(entity.getAgentId())){
            // agentManagerId is set from the agent's parentId; getListByAgentId matches on this
            // field, so the contact also shows up under the parent agent. If the agent is not
            // found, the field stays empty.
            RkAgentEntity agentEntity = rkAgentService.getById(entity.getAgentId());
            if(ObjectUtil.isNotEmpty(agentEntity)){
                entity.setAgentManagerId(agentEntity.getParentId());
            }
        }

        // The contact is saved before the follow relation; @DSTransactional covers both writes.
        crmCustomerContactsService.save(entity);
        // 添加联系人的时候自动关注其客户
        List<CrmCustomerUserRelationEntity> list = crmCustomerUserRelationService.list(Wrappers.<CrmCustomerUserRelationEntity>lambdaQuery()
                .eq(CrmCustomerUserRelationEntity::getCustomerId, crmCustomerContactsCrForm.getCustomerId())
                .eq(CrmCustomerUserRelationEntity::getUserId, userInfo.getUserId()));
        // A relation is added only when none exists for this customer and user, which keeps at
        // most one per pair from this path; the new relation starts with enabledMark 0.
        if(ObjectUtil.isEmpty(list)){
            CrmCustomerUserRelationEntity attentionEntity = new CrmCustomerUserRelationEntity();
            String mainIdAttention=RandomUtil.uuId();
            attentionEntity.setId(mainIdAttention);
            attentionEntity.setCustomerId(crmCustomerContactsCrForm.getCustomerId());
            attentionEntity.setUserId(userInfo.getUserId());
            attentionEntity.setCreatorTime(DateUtil.getNowDate());
            attentionEntity.setCreatorUserId(userInfo.getUserId());
            attentionEntity.setEnabledMark(0);
            crmCustomerUserRelationService.save(attentionEntity);
        }
        return ActionResult.success("创建成功");
    }

    /**
     * Used by single and batch create to find and add the caller's follow relation to a customer.
     */
    @Autowired
    private CrmCustomerUserRelationService crmCustomerUserRelationService;

    /***
     * 商机复制联系人
     * @param crmCustomerContactsCrForm
     * @return
     * @throws DataException
     */
    @Transactional
    @PostMapping("/createLinkMan")
    public ActionResult createLinkMan(@RequestBody @Valid CrmCustomerContactsCrForm crmCustomerContactsCrForm) throws DataException {
        // An empty or missing linkManList saves nothing but still reports success.
        if (ObjectUtil.isNotEmpty(crmCustomerContactsCrForm.getLinkManList())) {
            UserInfo userInfo = userProvider.get();
            // 根据id集合查询联系人
            List<CrmCustomerContactsEntity> list = crmCustomerContactsService.listByIds(crmCustomerContactsCrForm.getLinkManList());
            // Ids with no matching row are dropped by listByIds; if none match, nothing is saved.
            if (ObjectUtil.isNotEmpty(list)) {
                for (CrmCustomerContactsEntity man : list) {
                    // The JSON copy leaves the loaded source entity untouched, and the fresh id
                    // makes each save an insert rather than an overwrite of the original.
                    CrmCustomerContactsEntity entity = JsonUtil.getJsonToBean(man, CrmCustomerContactsEntity.class);
                    entity.setId(RandomUtil.uuId());
                    // Only project, customer, creation time and creators are replaced; every other
                    // field, such as agent, source and publicMark, is carried over from the source
                    // contact.
                    entity.setProjectId(crmCustomerContactsCrForm.getProjectId());
                    entity.setCustomerId(crmCustomerContactsCrForm.getCustomerId());
                    entity.setCreatorTime(DateUtil.getNowDate());
                    entity.setCreatorUserId(userInfo.getUserId());
                    // 将联系人的原创建人赋值为当前登录人
                    entity.setOriginalCreatorUserId(userInfo.getUserId());
                    // One insert per contact, all inside the @Transactional boundary, so a failure
                    // on a later row rolls back the earlier ones.
                    crmCustomerContactsService.save(entity);
                }
            }
        }
        return ActionResult.success("成功");
    }

    /**
     * 批量添加联系人
     * @param crmCustomerContactsCrFormBatch
     * @return
     * @throws DataException
     */
    @PostMapping("/batchSave")
    @DSTransactional
    public ActionResult createBatch(@RequestBody @Valid CrmCustomerContactsCrFormBatch crmCustomerContactsCrFormBatch) throws DataException {
        UserInfo userInfo = userProvider.get();
        // An empty contact list is rejected before anything is written.
        if(CollectionUtil.isEmpty(crmCustomerContactsCrFormBatch.getVisitcontactList())){
            return ActionResult.fail("请填写联系人信息");
        }
        List<CrmCustomerContactsEntity> contactsEntityList = JsonUtil.getJsonToList(crmCustomerContactsCrFormBatch.getVisitcontactList(),CrmCustomerContactsEntity.class);
        // Every contact gets its own id and the batch-level customer and source; the source is
        // copied as sent, with no "crm" default.
        for(CrmCustomerContactsEntity entity : contactsEntityList){
            entity.setId(RandomUtil.uuId());
            entity.setCreatorTime(DateUtil.getNowDate());
            entity.setCustomerSource(crmCustomerContactsCrFormBatch.getCustomerSource());
            entity.setCreatorUserId(userInfo.getUserId());
            entity.setCustomerId(crmCustomerContactsCrFormBatch.getCustomerId());
            // 将联系人的原创建人赋值为当前登录人
            entity.setOriginalCreatorUserId(userInfo.getUserId());

        }
        // All contacts go in one saveBatch call, before the follow relation is checked.
        crmCustomerContactsService.saveBatch(contactsEntityList);
        // 添加联系人的时候自动关注其客户
        List<CrmCustomerUserRelationEntity> list = crmCustomerUserRelationService.list(Wrappers.<CrmCustomerUserRelationEntity>lambdaQuery()
                .eq(CrmCustomerUserRelationEntity::getCustomerId, crmCustomerContactsCrFormBatch.getCustomerId())
                .eq(CrmCustomerUserRelationEntity::getUserId, userInfo.getUserId()));
        // Same follow rule as single create: a relation for this customer and caller is added only
        // when none exists.
        if(ObjectUtil.isEmpty(list)){
            CrmCustomerUserRelationEntity attentionEntity = new CrmCustomerUserRelationEntity();
            String mainIdAttention=RandomUtil.uuId();
            attentionEntity.setId(mainIdAttention);
            attentionEntity.setCustomerId(crmCustomerContactsCrFormBatch.getCustomerId());
            attentionEntity.setUserId(userInfo.getUserId());
            attentionEntity.setCreatorTime(DateUtil.getNowDate());
            attentionEntity.setCreatorUserId(userInfo.getUserId());
            attentionEntity.setEnabledMark(0);
            crmCustomerUserRelationService.save(attentionEntity);
        }
        return ActionResult.success("创建成功");
    }
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The caller's id is part of the download token built below.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The token joins user id, file name and "Temporary" with "#". It is passed with the
            // DownloadModel path prefix, and any exception turns into a failure result.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmCustomerContactsPaginationExportModel crmCustomerContactsPaginationExportModel) throws IOException {
        // At least one export column must be chosen.
        if (StringUtils.isEmpty(crmCustomerContactsPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        UserInfo userInfo = userProvider.get();
        // Resolves the caller's roles to role codes: role relations give role ids, and the ids
        // give role entities.
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(),"Role");
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        List<RoleEntity> listByIds = roleService.getListByIds(roleIds);
        List<String> collect = listByIds.stream().map(PermissionEntityBase::getEnCode).collect(Collectors.toList());
        // isAfterSalesPersonnel becomes 1 for a holder of the "AfterSalesPersonnel" role code or
        // for user id "admin"; otherwise it keeps the value sent by the client. It reaches the
        // query through the JSON copy below.
        if(collect.contains("AfterSalesPersonnel")) {
            crmCustomerContactsPaginationExportModel.setIsAfterSalesPersonnel(1);
        }
        if(userInfo.getUserId().equals("admin")) {
            crmCustomerContactsPaginationExportModel.setIsAfterSalesPersonnel(1);
        }
        CrmCustomerContactsPagination crmCustomerContactsPagination = JsonUtil.getJsonToBean(crmCustomerContactsPaginationExportModel, CrmCustomerContactsPagination.class);

        // dataType chooses which kind of list the service returns for the same pagination filters.
        List<CrmCustomerContactsEntity> list = crmCustomerContactsService.getTypeList(crmCustomerContactsPagination, crmCustomerContactsPaginationExportModel.getDataType());
        List<CrmCustomerContactsListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerContactsListVO.class);
        for (CrmCustomerContactsListVO crmCustomerContactsVO : listVO) {
            if (!ObjectUtil.isEmpty(crmCustomerContactsVO.getCustomerId())) {
                CrmCustomerEntity crmCustomerEntity = crmCustomerContactsService.getCrmCustomer(crmCustomerContactsVO.getCustomerId());
                if (!ObjectUtil.isEmpty(crmCustomerEntity)) {
                    // customerId is overwritten with the customer name because the export's
                    // "customerId" column is headed 客户 and must show the name; if the customer is
                    // missing, the id is exported.
                    crmCustomerContactsVO.setCustomerId(crmCustomerEntity.getName());
                }
            }
            crmCustomerContactsVO.setGender(baseDataUtil.getDictName(crmCustomerContactsVO.getGender(), "sex"));
            // creatorUserId is replaced with the user display value so the 创建用户 column shows a
            // name.
            crmCustomerContactsVO.setCreatorUserId(baseDataUtil.userSelectValue(crmCustomerContactsVO.getCreatorUserId()));
            crmCustomerContactsVO.setClassification(baseDataUtil.getDictName(crmCustomerContactsVO.getClassification()));
            // Rows never modified show their creation time as the modify time.
            if (ObjectUtil.isEmpty(crmCustomerContactsVO.getLastModifyTime())) {
                crmCustomerContactsVO.setLastModifyTime(crmCustomerContactsVO.getCreatorTime());
            }
            // "1" exports as 是; any other value, including null, exports as 否.
            if ("1".equals(crmCustomerContactsVO.getPublicMark())) {
                crmCustomerContactsVO.setPublicMark("是");
            } else {
                crmCustomerContactsVO.setPublicMark("否");
            }
        }
        // Dates are formatted as strings during serialization, so the maps hold text in
        // "yyyy-MM-dd HH:mm:ss" form for the cells.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        //存储导出字段
        String[] keys;
        if (!StringUtils.isEmpty(crmCustomerContactsPaginationExportModel.getSelectKey())) {
            // For example, "name,phone" gives two keys and so two columns, in that order.
            keys = crmCustomerContactsPaginationExportModel.getSelectKey().split(",");
        } else {
            keys = new String[]{};
        }
        // An empty url on the returned VO is how a failed write or upload is detected.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (ObjectUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 生成导出Excel文档
     *
     * @param path  路径
     * @param list  数据内容列表
     * @param keys  要导出的字段名
     * @param userInfo  当前用户，用于生成下载地址
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // The VO's name and url are set only after the file has been written and uploaded, so any
        // failure leaves them empty.
        DownloadVO vo = DownloadVO.builder().build();
        ExportParams exportParams;
        List<ExcelExportEntity> entitys = new ArrayList<>();
        //接收导出字段
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "name":
                        entitys.add(new ExcelExportEntity("联系人姓名", "name"));
                        break;
                    case "customerId":
                        entitys.add(new ExcelExportEntity("客户", "customerId"));
                        break;
                    case "phone":
                        entitys.add(new ExcelExportEntity("手机号码", "phone"));
                        break;
                    case "gender":
                        entitys.add(new ExcelExportEntity("性别", "gender"));
                        break;
                    case "post":
                        entitys.add(new ExcelExportEntity("职务", "post"));
                        break;
                    case "publicMark":
                        entitys.add(new ExcelExportEntity("是否公开", "publicMark"));
                        break;
                    case "classification":
                        entitys.add(new ExcelExportEntity("分类", "classification"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "lastModifyTime":
                        entitys.add(new ExcelExportEntity("修改时间", "lastModifyTime"));
                        break;
                }
            }
        }

        // No title row; the sheet is named 联系人信息 and written as an .xlsx workbook.
        exportParams = new ExportParams(null, "联系人信息");
        exportParams.setType(ExcelType.XSSF);
        Workbook workbook;

        try {
            // This blank workbook is kept only when no column matched, and then gets an empty 表单信息
            // sheet; otherwise it is replaced by the exported one.
            workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0)
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                else
                    workbook.createSheet("表单信息");
                // The date plus a random uuid keeps file names from colliding when exports run on
                // the same day.
                String name = "联系人信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The file name is appended directly, so the configured temporary path must end
                // with its own separator.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // Upload happens only after the workbook is fully written to the local file,
                    // using the configured storage type and the "temporary" folder.
                    UploadUtil.uploadFile(configValueUtil.getFileType(),fileName, "temporary", name);
                    vo.setName(name);
                    // The same "#"-joined token format as the template download: user id, file
                    // name, Temporary.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        // The stream is closed even when the upload throws; the workbook is closed
                        // by the outer finally.
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed, and the VO is returned as it stands for the
            // caller to check.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 批量删除
     *
     * @param ids id集合
     * @return ignore
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove( @PathVariable("ids") String ids) {
        // "a,b" gives two deletes. An empty string gives [""], one lookup that finds nothing. Only
        // an all-comma input such as ",," yields an empty array and so the failure result.
        String[] idList = ids.split(",");
        int i=0;
        for(String allId:idList ){
            // Missing ids are skipped inside delete, so success is reported even when no row was
            // removed. The calls run inside batchRemove's own transaction.
            delete(allId);
            i++;
        }
        if(i==0){
            return ActionResult.fail("删除失败");
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerContactsInfoVO> info(@PathVariable("id") String id){
        UserInfo userInfo=userProvider.get();
        // A missing row returns a failure result, not an empty VO.
        CrmCustomerContactsEntity entity= crmCustomerContactsService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        CrmCustomerContactsInfoVO vo= JsonUtil.getJsonToBean(entity, CrmCustomerContactsInfoVO.class);
        // Same ownership flag as the list: enabledMark "1" when the caller created the contact.
        if(!ObjectUtil.isEmpty(vo.getCreatorUserId()) && vo.getCreatorUserId().equals(userInfo.getUserId()) ){
            vo.setEnabledMark("1");
        }
        // isInspect为空时默认为1
        if(ObjectUtil.isEmpty(vo.getIsInspect())){
            vo.setIsInspect("1");
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息详情
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerContactsInfoVO> detailInfo(@PathVariable("id") String id){
        CrmCustomerContactsEntity entity= crmCustomerContactsService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        CrmCustomerContactsInfoVO vo= JsonUtil.getJsonToBean(entity, CrmCustomerContactsInfoVO.class);

        if(!ObjectUtil.isEmpty(vo.getCreatorUserId())){
            // creatorUserId is overwritten with the display value for that user, so the field no
            // longer holds the raw id.
            vo.setCreatorUserId(baseDataUtil.userSelectValues(vo.getCreatorUserId()));
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键值
     * @param crmCustomerContactsUpForm 实体对象
     * @return ignore
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,
                               @RequestBody @Valid CrmCustomerContactsUpForm crmCustomerContactsUpForm) throws DataException {
        UserInfo userInfo=userProvider.get();
        // The existing row is loaded only to confirm it exists; the update itself is built from
        // the form.
        CrmCustomerContactsEntity entity = crmCustomerContactsService.getInfo(id);
        if(entity!= null){
            // Only form fields plus the last-modify user and time are passed; the service applies
            // them to the row with the path id.
            CrmCustomerContactsEntity subentity = JsonUtil.getJsonToBean(crmCustomerContactsUpForm, CrmCustomerContactsEntity.class);
            subentity.setLastModifyUserId(userInfo.getUserId());
            subentity.setLastModifyTime(DateUtil.getNowDate());
            crmCustomerContactsService.update(id,subentity);
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 设置主要联系人
     * @param crmCustomerContactsUpForm
     * @return
     * @throws DataException
     */
    @PostMapping("/setDefault")
    @DSTransactional
    public ActionResult setDefault(@RequestBody CrmCustomerContactsUpForm crmCustomerContactsUpForm) throws DataException {
        // 先将查询到的联系人的publicMark置为0
        CrmCustomerContactsPagination crmCustomerContactsPagination = new CrmCustomerContactsPagination();
        // Only customerId is set on the pagination, so every contact the service returns for that
        // customer is reset.
        crmCustomerContactsPagination.setCustomerId(crmCustomerContactsUpForm.getCustomerId());
        List<CrmCustomerContactsEntity> list = crmCustomerContactsService.getList(crmCustomerContactsPagination);
        // The reset must come before marking the chosen contact; the other way round, the chosen
        // contact would be reset too.
        list.stream().forEach(item-> item.setPublicMark(0));
        crmCustomerContactsService.updateBatchById(list);

        // A fresh entity with only id and publicMark makes updateById write just that column,
        // since MyBatis-Plus skips null fields by default.
        CrmCustomerContactsEntity entity = new CrmCustomerContactsEntity();
        entity.setPublicMark(1);
        entity.setId(crmCustomerContactsUpForm.getId());
        // The outcome of this single-row update alone decides the response.
        boolean b = crmCustomerContactsService.updateById(entity);
        if(b){
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }


    /**
     * 删除
     *
     * @param id 主键
     * @return ignore
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The whole entity is passed to the service delete; an unknown id still returns success.
        CrmCustomerContactsEntity entity = crmCustomerContactsService.getInfo(id);
        if (entity != null) {
            crmCustomerContactsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private UserService userService;

    /**
     * 根据代理商ID查询联系人
     *
     * @param crmCustomerContactsPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getListByAgentId")
    public ActionResult getListByAgentId(@RequestBody CrmCustomerContactsPagination crmCustomerContactsPagination) throws IOException {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper();

        // 查询代理商ID或代理商主管ID为传入代理商ID的联系人
        queryWrapper.lambda().and(andWrapper -> {
            // Matches contacts of the agent itself or of agents under it, because create stores
            // the agent's parentId as agentManagerId: passing parent P returns contacts whose
            // agentId is P or whose agentManagerId is P.
            andWrapper.eq(CrmCustomerContactsEntity::getAgentId, crmCustomerContactsPagination.getAgentId()).or().eq(CrmCustomerContactsEntity::getAgentManagerId, crmCustomerContactsPagination.getAgentId());
        });
        // Same enabled, not-blocked and visibility rules as getListByCustomerId.
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getEnabledMark, 1);
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getIsBlock, DeleteMarkEnum.NOT_DELETE.getCode());
        queryWrapper.lambda().and(outerWrapper -> outerWrapper.and(innerWrapper -> {
            innerWrapper.eq(CrmCustomerContactsEntity::getPublicMark, DeleteMarkEnum.DELETED.getCode());
        }).or(orWrapper -> orWrapper.eq(CrmCustomerContactsEntity::getCreatorUserId, userProvider.get().getUserId())));

        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getProjectId())) {
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getProjectId, crmCustomerContactsPagination.getProjectId());
        }
        if (StringUtils.isNotEmpty(crmCustomerContactsPagination.getCustomerSource())) {
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerSource, crmCustomerContactsPagination.getCustomerSource());
        }

        // Unpaged; all matching rows are returned.
        List<CrmCustomerContactsEntity> list = crmCustomerContactsService.list(queryWrapper);
        List<CrmCustomerContactsListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerContactsListVO.class);
        for (CrmCustomerContactsListVO vo : listVO) {
            vo.setClassificationDesc(baseDataUtil.getDictName(vo.getClassification(), "contactClassification"));
            vo.setNameNoDept(vo.getName());
            if (StringUtils.isNotEmpty(vo.getCreatorUserId())) {
                UserEntity info = userService.getInfo(vo.getCreatorUserId());
                if (ObjectUtil.isNotEmpty(info)) {
                    vo.setCreatorUserName(info.getRealName());
                }
            }
        }
        return ActionResult.success(listVO);
    }

    @Autowired
    private RoleService roleService;
    @Autowired
    private RkAgentService rkAgentService;

    /***
     * 交接联系人
     * @param connectEntity
     * @return
     */
    @PutMapping("/connectContactResource")
    public ActionResult connectContactResource(@RequestBody CrmDepartConnectEntity connectEntity) {
        // A missing body is rejected before the service is called.
        if(ObjectUtil.isEmpty(connectEntity)){
            return ActionResult.fail("参数为空");
        }
        // The service performs the handover and returns the contacts it touched; an empty result
        // is reported as failure.
        List<CrmCustomerContactsEntity> crmCustomerContactsEntities = crmCustomerContactsService.connectContactResource(connectEntity);
        if(ObjectUtil.isNotEmpty(crmCustomerContactsEntities)){
            return ActionResult.success("交接成功");
        }else{
            return ActionResult.fail("交接失败");
        }
    }
}
