/*
 * REST endpoints for customer verification records. The list endpoint turns each stored row into a
 * view object and adds the region name, the grade's dictionary name and the status of any
 * submitted workflow task. Create and update store the record and fill coordinates from a geocode
 * of the name. They then write its contacts and pass the form to FlowUtil.saveOrSubmit under one
 * fixed flow engine id. Delete removes a submitted workflow task before the record. The three
 * writing endpoints run under @DSTransactional, and each reply depends on the form's status: 0
 * gives the TS reminder and any other value gives SUCCEED.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerVerifyEntity;
import com.zenrelix.crm.model.crmCustomerVerify.CrmCustomerVerifyCrForm;
import com.zenrelix.crm.model.crmCustomerVerify.CrmCustomerVerifyInfoVO;
import com.zenrelix.crm.model.crmCustomerVerify.CrmCustomerVerifyListVO;
import com.zenrelix.crm.model.crmCustomerVerify.CrmCustomerVerifyPagination;
import com.zenrelix.crm.model.crmCustomerVerify.CrmCustomerVerifyUpForm;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsInfoVO;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerVerifyService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.AMapUtils;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 客户
 *
 */
@Slf4j
@RestController
@Api(tags = "客户表", value = "crm")
@RequestMapping("/api/crm/CrmCustomerVerify")
public class CrmCustomerVerifyController {

    /**
     * Turns a name string into comma-separated text, read below as longitude then latitude.
     */
    @Autowired
    private AMapUtils aMapUtils;
    /**
     * Maps stored codes and user ids to display text: regions, dictionary entries and users.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Used only by info, to resolve the area name.
     */
    @Autowired
    private SelectValues selectValues;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerVerifyService crmCustomerVerifyService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    /**
     * 列表
     *
     * @param crmCustomerVerifyPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerVerifyPagination crmCustomerVerifyPagination) throws IOException {
        // 转换成vo
        List<CrmCustomerVerifyEntity> list = crmCustomerVerifyService.getList(crmCustomerVerifyPagination);
        // The JSON round trip copies each entity property into the list VO field of the same name.
        List<CrmCustomerVerifyListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerVerifyListVO.class);
        for (CrmCustomerVerifyListVO vo : listVO) {
            // The grade is overwritten in place with its "CustomerGrade" dictionary name, so the
            // list returns display text in grade, not the code.
            vo.setAddressName(baseDataUtil.provinceData(vo.getAddress()));
            vo.setGrade(baseDataUtil.getDictName(vo.getGrade(),"CustomerGrade"));

//          审批状态
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(),
                                                                            FlowTaskEntity::getStatus);
            // A null flowState marks a record that has no submitted task, apart from any real task
            // status.
            if (flowTaskEntity != null){
                vo.setFlowState(flowTaskEntity.getStatus());
            }else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging data is copied from the same request object that was passed to getList, so
        // whatever the service set on it is returned.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerVerifyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param crmCustomerVerifyCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerVerifyCrForm crmCustomerVerifyCrForm) throws DataException, WorkFlowException {
        // Identifies the workflow definition used by saveOrSubmit. update uses the same literal,
        // so the two must change together.
        String flowEngineId = "417694658919943365";
        // Generated first because one id is shared by the entity, every contact's customerId and
        // the workflow business key.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The company comes from the caller's organize id, not the request, and is set before
        // conversion so the entity carries it.
        crmCustomerVerifyCrForm.setCompanyId(userInfo.getOrganizeId());
        CrmCustomerVerifyEntity entity = JsonUtil.getJsonToBean(crmCustomerVerifyCrForm, CrmCustomerVerifyEntity.class);
        entity.setId(mainId);
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        // The numeric status is kept as text, e.g. status 1 becomes enabledMark "1".
        entity.setEnabledMark(String.valueOf(crmCustomerVerifyCrForm.getStatus()));

        // Only a non-blank result is applied. For example, "116.40,39.90" gives longitude "116.40"
        // and latitude "39.90". A blank result leaves whatever coordinates the form supplied.
        String geocode = aMapUtils.getGeocode(entity.getName());
        if (!StrUtil.isBlank(geocode)) {
            String[] split = geocode.split(",");
            entity.setAddressLongitude(split[0]);
            entity.setAddressLatitude(split[1]);
        }

        // The record is saved before its contacts and before the workflow call, which both refer
        // to mainId.
        crmCustomerVerifyService.save(entity);

//      保存联系人
        if (!ObjectUtil.isEmpty(crmCustomerVerifyCrForm.getCrmcustomerList())) {
            List<CrmCustomerContactsCrForm> crmcustomerList = crmCustomerVerifyCrForm.getCrmcustomerList();
            List<CrmCustomerContactsEntity> listContacts = JsonUtil.getJsonToList(crmcustomerList, CrmCustomerContactsEntity.class);
            // Each contact is linked to the new customer and stamped with the caller.
            // saveOrUpdateBatch inserts rows without an id and updates rows that carry one.
            listContacts.stream().forEach(v -> {
                v.setCustomerId(mainId);
                v.setOriginalCreatorUserId(userInfo.getUserId());
            });
            crmCustomerContactsService.saveOrUpdateBatch(listContacts);
        }

        // The same form and status go to the workflow, with mainId as the business key.
        FlowUtil.saveOrSubmit(crmCustomerVerifyCrForm.getTaskId(), flowEngineId,
                crmCustomerVerifyCrForm.getTemplateId(), mainId, crmCustomerVerifyCrForm, crmCustomerVerifyCrForm.getStatus());

        if (crmCustomerVerifyCrForm.getStatus() == 0) {
            return ActionResult.success(CrmReminderEnum.TS.getType());
        } else {
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
        }
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerVerifyInfoVO> info(@PathVariable("id") String id) {
        // 当前用户
        userProvider.get().getUserId();

        // Unknown ids return a failure instead of an empty VO.
        CrmCustomerVerifyEntity entity = crmCustomerVerifyService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }

        // Creator and collaborator ids are swapped for display values only when a creator is
        // present; with no creator, both stay as stored.
        if (!ObjectUtil.isEmpty(entity.getCreatorUserId())) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));  // 创建人
            entity.setCollaboratorId(baseDataUtil.userSelectValue(entity.getCollaboratorId()));  // 协作人
        }

        // Conversion happens after the id swap, so the VO carries the display values.
        CrmCustomerVerifyInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerVerifyInfoVO.class);
        vo.setAddressName(selectValues.areaSelectValues(entity.getAddress()));

        // Conduct, grade and type codes are kept, and their dictionary names go into separate
        // *Name fields.
        vo.setConductName(baseDataUtil.getDictName(entity.getConduct(),"EnterpriseNature"));
        vo.setGradeName(baseDataUtil.getDictName(entity.getGrade(),"CustomerGrade"));
        vo.setTypeName(baseDataUtil.getDictName(entity.getType(),"CustomerType"));

        //查询客户联系人
        List<CrmCustomerContactsEntity> contactsEntities = crmCustomerVerifyService.getContactByCustomeId(id);
        // Contacts are fetched by customer id and attached as info VOs.
        vo.setCrmCustomerList(JsonUtil.getJsonToList(contactsEntities, CrmCustomerContactsInfoVO.class));
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id
     * @param crmCustomerVerifyUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerVerifyUpForm crmCustomerVerifyUpForm) throws DataException, WorkFlowException {
        // Must match the id used in create.
        String flowEngineId = "417694658919943365";
        // The stored row is read only to confirm it exists and to supply the customer id for
        // contacts.
        CrmCustomerVerifyEntity entity = crmCustomerVerifyService.getInfo(id);

        if (entity != null) {
            CrmCustomerVerifyEntity subentity = JsonUtil.getJsonToBean(crmCustomerVerifyUpForm, CrmCustomerVerifyEntity.class);
            subentity.setEnabledMark(String.valueOf(crmCustomerVerifyUpForm.getStatus()));
            // The same geocode rule as create, applied to the incoming name.
            String geocode = aMapUtils.getGeocode(subentity.getName());
            if (!StrUtil.isBlank(geocode)) {
                String[] split = geocode.split(",");
                subentity.setAddressLongitude(split[0]);
                subentity.setAddressLatitude(split[1]);
            }
            // The update targets the path id. Fields come only from the form.
            crmCustomerVerifyService.update(id, subentity);

//          删除原有联系人 根据客户id 删除联系人
            QueryWrapper<CrmCustomerContactsEntity> crmCustomerContactsEntityQueryWrapper = new QueryWrapper<>();
            // All existing contacts for this customer are deleted. The form's list is then
            // inserted fresh, so contact ids change on every update and an empty list leaves no
            // contacts.
            crmCustomerContactsEntityQueryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId, entity.getId());
            crmCustomerContactsService.remove(crmCustomerContactsEntityQueryWrapper);

            //    保存客户联系人
            List<CrmCustomerContactsEntity> contactsEntities = JsonUtil.getJsonToList(crmCustomerVerifyUpForm.getCrmcustomerList(), CrmCustomerContactsEntity.class);
            for (CrmCustomerContactsEntity entitys : contactsEntities) {
                // Ids from the form are discarded, so each contact becomes a new row.
                entitys.setId(RandomUtil.uuId());
                entitys.setCustomerId(entity.getId());
                entitys.setOriginalCreatorUserId(userProvider.get().getUserId());
                crmCustomerContactsService.save(entitys);
            }

            // The path id is the workflow business key, matching the mainId used at creation.
            FlowUtil.saveOrSubmit(crmCustomerVerifyUpForm.getTaskId(), flowEngineId,
                    crmCustomerVerifyUpForm.getTemplateId(), id, crmCustomerVerifyUpForm, crmCustomerVerifyUpForm.getStatus());

            if (crmCustomerVerifyUpForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            } else {
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record skips all work yet still returns success.
        CrmCustomerVerifyEntity entity = crmCustomerVerifyService.getInfo(id);
        if (entity != null) {
//          查询是否有审批数据  存在删除
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,
                    FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            // If workflow deletion throws, the method returns a failure before the record is
            // touched.
            if (taskEntity != null){
                try {
                    FlowUtil.delete(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail("删除失败");
                }
            }

            crmCustomerVerifyService.delete(entity);
        }
        // Reports success whether or not the record existed.
        return ActionResult.success("删除成功");
    }


}
