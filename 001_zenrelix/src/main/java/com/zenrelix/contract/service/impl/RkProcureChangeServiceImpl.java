/*
 * Stores purchase-contract change requests and pushes their edits and workflow outcomes onto the
 * related procure rows. getList and getTypeList build a MyBatis-Plus QueryWrapper from the
 * pagination filters and a reflected sort column, then page or list through the inherited
 * ServiceImpl. updateChange saves an edited change: it marks the linked procure contract as
 * changing, rewrites the change-to-procure relation, syncs payment and attachment rows keyed by
 * the change id, then updates the change row. updateEnableMarkById takes a workflow status code.
 * On the approval or reject codes it writes status and amount back to the procure-manage and
 * procure-contract rows that share the procure id, and on code 2 it also files an archive record.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProcureChangeEntity;
import com.zenrelix.contract.entity.RkProcureChangeRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.mapper.RkProcureChangeMapper;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSubitemCrCrmForm;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangePagination;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangeUpForm;
import com.zenrelix.contract.service.OaFileCrmServic;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProcureChangeRelationService;
import com.zenrelix.contract.service.RkProcureChangeService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 采购合同变更申请
 *
 */
@Service
public class RkProcureChangeServiceImpl extends ServiceImpl<RkProcureChangeMapper, RkProcureChangeEntity> implements RkProcureChangeService {

    /**
     * Supplies the current UserInfo: the list methods read its administrator flag, and
     * updateChange takes its user id for the relation row.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Returns a permission-filtered query wrapper for a menu. The list methods reach it only
     * inside their pcPermission and appPermission guards.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Holds the change-to-procure link: updateChange replaces it for each save, and
     * updateEnableMarkById reads it back to find the procure id.
     */
    @Autowired
    private RkProcureChangeRelationService rkProcureChangeRelationService;

    /**
     * Payment rows are looked up and saved with the change id in the contract id column.
     */
    @Autowired
    private RkContractPaymentService contractPaymentService;

    /**
     * Procure contract rows move to "changing" in updateChange and back to "execute" in
     * executeContractProcure.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;

    /**
     * Attachments of CONTRACT_TYPE are deleted and re-saved under the change id on every
     * updateChange.
     */
    @Autowired
    private RkAttachmentService attachmentService;

    /**
     * Receives one archive record when a change reaches enableMark 2.
     */
    @Autowired
    private OaFileCrmServic oaFileCrmServic;

    /**
     * The procure-manage row shares its id with the procure contract and receives the approved
     * change's data.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;

    /**
     * Looked up by the change's project id only to add the project code to the archive remark.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Builds one wrapper step by step: the permission condition, then the filters, then the sort,
     * then a page. total stays 0, so the page branch runs, and setData records the rows and total
     * on the pagination object before returning the rows.
     */
    @Override
    public List<RkProcureChangeEntity> getList(RkProcureChangePagination rkProcureChangePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // 提交条件计数器
        int rkProcureChangeNum = 0;
        QueryWrapper<RkProcureChangeEntity> rkProcureChangeQueryWrapper = new QueryWrapper<>();
        //系统页面配置的列对应的功能是否启用
        boolean pcPermission = false;
        boolean appPermission = false;
        // The "jsbos-origin" request header picks the PC block or the app block. Either block also
        // needs its permission flag set and a non-administrator user.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition is given the current wrapper and returns it with the menu's rules
            // added. When it returns nothing the method returns an empty list at once, and no page
            // data is set on the pagination object.
            Object rkProcureChangeObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(rkProcureChangeQueryWrapper, rkProcureChangePagination.getMenuId(), "rkProcureChange"));
            //无权限条件时返回空列表
            if (ObjectUtil.isEmpty(rkProcureChangeObj)) {
                return new ArrayList<>();
            }
            rkProcureChangeQueryWrapper = (QueryWrapper<RkProcureChangeEntity>) rkProcureChangeObj;
            rkProcureChangeNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcureChangeObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(rkProcureChangeQueryWrapper, rkProcureChangePagination.getMenuId(), "rkProcureChange"));
            //无权限条件时返回空列表
            if (ObjectUtil.isEmpty(rkProcureChangeObj)) {
                return new ArrayList<>();
            }
            rkProcureChangeQueryWrapper = (QueryWrapper<RkProcureChangeEntity>) rkProcureChangeObj;
            rkProcureChangeNum++;
        }
        // like() becomes SQL LIKE '%value%', so any part of a change code matches.
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getChangeCode())) {
            ++rkProcureChangeNum;
            rkProcureChangeQueryWrapper.lambda().like(RkProcureChangeEntity::getChangeCode, rkProcureChangePagination.getChangeCode());
        }
        // changeDate must hold two epoch-millisecond strings. With fewer than two elements get()
        // throws, and a non-numeric value makes Long.valueOf throw.
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getChangeDate())) {
            ++rkProcureChangeNum;
            List<String> ChangeDateList = rkProcureChangePagination.getChangeDate();
            Long fir = Long.valueOf(ChangeDateList.get(0));
            Long sec = Long.valueOf(ChangeDateList.get(1));
            // The start is compared at its exact instant, while the end is widened to 23:59:59 of
            // its day. Picking the same day for both ends therefore returns that whole day.
            rkProcureChangeQueryWrapper.lambda()
                    .ge(RkProcureChangeEntity::getChangeDate, new Date(fir))
                    .le(RkProcureChangeEntity::getChangeDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getProcureName())) {
            ++rkProcureChangeNum;
            rkProcureChangeQueryWrapper.lambda().like(RkProcureChangeEntity::getProcureName, rkProcureChangePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getSupplierId())) {
            ++rkProcureChangeNum;
            // Supplier id is matched with LIKE too, so a partial id also matches.
            rkProcureChangeQueryWrapper.lambda().like(RkProcureChangeEntity::getSupplierId, rkProcureChangePagination.getSupplierId());
        }
        if (AllIdList.size() > 0) {
            rkProcureChangeQueryWrapper.lambda().in(RkProcureChangeEntity::getId, AllIdList);
        }
        // With no sort field the newest ids come first.
        if (ObjectUtil.isEmpty(rkProcureChangePagination.getSidx())) {
            rkProcureChangeQueryWrapper.lambda().orderByDesc(RkProcureChangeEntity::getId);
        } else {
            try {
                String sidx = rkProcureChangePagination.getSidx();
                RkProcureChangeEntity rkProcureChangeEntity = new RkProcureChangeEntity();
                // sidx must name a declared field of the entity. An unknown name is caught here
                // and the default id order is used.
                Field declaredField = rkProcureChangeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取该字段的TableField注解
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only "asc" in any letter case sorts ascending; any other value sorts descending.
                // A null sort throws NullPointerException, and that exception is not caught.
                rkProcureChangeQueryWrapper = "asc".equals(rkProcureChangePagination.getSort().toLowerCase()) ? rkProcureChangeQueryWrapper.orderByAsc(value) : rkProcureChangeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // The fallback adds the default id order, so a bad sidx still returns data.
                e.printStackTrace();
                rkProcureChangeQueryWrapper.lambda().orderByDesc(RkProcureChangeEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize come straight from the request. The inherited page() runs a
            // count query and a limited select on the same wrapper.
            Page<RkProcureChangeEntity> page = new Page<>(rkProcureChangePagination.getCurrentPage(), rkProcureChangePagination.getPageSize());
            IPage<RkProcureChangeEntity> userIPage = this.page(page, rkProcureChangeQueryWrapper);
            return rkProcureChangePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProcureChangeEntity> list = new ArrayList<>();
            return rkProcureChangePagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same permission checks, filters and sort as getList. dataType "0" returns one
     * page and records its total on the pagination object. Any other value, null included, returns
     * every matching row without paging and leaves the pagination data untouched.
     */
    @Override
    public List<RkProcureChangeEntity> getTypeList(RkProcureChangePagination rkProcureChangePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // 提交条件计数器
        int rkProcureChangeNum = 0;
        QueryWrapper<RkProcureChangeEntity> rkProcureChangeQueryWrapper = new QueryWrapper<>();
        //系统页面配置的列对应的功能是否启用
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcureChangeObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(rkProcureChangeQueryWrapper, rkProcureChangePagination.getMenuId(), "rkProcureChange"));
            //无权限条件时返回空列表
            if (ObjectUtil.isEmpty(rkProcureChangeObj)) {
                return new ArrayList<>();
            }
            rkProcureChangeQueryWrapper = (QueryWrapper<RkProcureChangeEntity>) rkProcureChangeObj;
            rkProcureChangeNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProcureChangeObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(rkProcureChangeQueryWrapper, rkProcureChangePagination.getMenuId(), "rkProcureChange"));
            //无权限条件时返回空列表
            if (ObjectUtil.isEmpty(rkProcureChangeObj)) {
                return new ArrayList<>();
            }
            rkProcureChangeQueryWrapper = (QueryWrapper<RkProcureChangeEntity>) rkProcureChangeObj;
            rkProcureChangeNum++;
        }
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getChangeCode())) {
            ++rkProcureChangeNum;
            rkProcureChangeQueryWrapper.lambda().like(RkProcureChangeEntity::getChangeCode, rkProcureChangePagination.getChangeCode());
        }
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getChangeDate())) {
            ++rkProcureChangeNum;
            List<String> ChangeDateList = rkProcureChangePagination.getChangeDate();
            Long fir = Long.valueOf(ChangeDateList.get(0));
            Long sec = Long.valueOf(ChangeDateList.get(1));
            rkProcureChangeQueryWrapper.lambda()
                    .ge(RkProcureChangeEntity::getChangeDate, new Date(fir))
                    .le(RkProcureChangeEntity::getChangeDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getProcureName())) {
            ++rkProcureChangeNum;
            rkProcureChangeQueryWrapper.lambda().like(RkProcureChangeEntity::getProcureName, rkProcureChangePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureChangePagination.getSupplierId())) {
            ++rkProcureChangeNum;
            rkProcureChangeQueryWrapper.lambda().like(RkProcureChangeEntity::getSupplierId, rkProcureChangePagination.getSupplierId());
        }
        if (AllIdList.size() > 0) {
            rkProcureChangeQueryWrapper.lambda().in(RkProcureChangeEntity::getId, AllIdList);
        }
        if (ObjectUtil.isEmpty(rkProcureChangePagination.getSidx())) {
            rkProcureChangeQueryWrapper.lambda().orderByDesc(RkProcureChangeEntity::getId);
        } else {
            try {
                String sidx = rkProcureChangePagination.getSidx();
                RkProcureChangeEntity rkProcureChangeEntity = new RkProcureChangeEntity();
                Field declaredField = rkProcureChangeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取该字段的TableField注解
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProcureChangeQueryWrapper = "asc".equals(rkProcureChangePagination.getSort().toLowerCase()) ? rkProcureChangeQueryWrapper.orderByAsc(value) : rkProcureChangeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureChangeQueryWrapper.lambda().orderByDesc(RkProcureChangeEntity::getId);
            }
        }
        if(("0").equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkProcureChangeEntity> page = new Page<>(rkProcureChangePagination.getCurrentPage(), rkProcureChangePagination.getPageSize());
                IPage<RkProcureChangeEntity> userIPage = this.page(page, rkProcureChangeQueryWrapper);
                return rkProcureChangePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureChangeEntity> list = new ArrayList<>();
                return rkProcureChangePagination.setData(list, list.size());
            }
        }else{
            // Unpaged: the result size is bounded only by the filters.
            return this.list(rkProcureChangeQueryWrapper);
        }
    }


    /**
     * Matches on the primary key, so there is at most one row. The result is null when the id is
     * unknown.
     */
    @Override
    public RkProcureChangeEntity getInfo(String id) {
        QueryWrapper<RkProcureChangeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureChangeEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProcureChangeEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument replaces any id set on the entity. The result is false when no row has that
     * id.
     */
    @Override
    public boolean update(String id, RkProcureChangeEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Runs in this order: procure status, relation, payments, attachments, then the change row.
     * Payments and attachments use the change id as their contract id, so they belong to the
     * change and not to the procure contract.
     */
    @Override
    public boolean updateChange(String id, RkProcureChangeUpForm rkProcureChangeUpForm) {
        UserInfo userInfo = userProvider.get();
        String procureId = rkProcureChangeUpForm.getProcureId();
        //采购合同状态置为变更中
        RkContractProcureEntity procureInfo = rkContractProcureService.getInfo(procureId);
        if (ObjectUtil.isNotEmpty(procureInfo)) {
            procureInfo.setProcureStatus("changing");
            rkContractProcureService.updateById(procureInfo);
        }

        // 添加合同变更关联关系
        rkProcureChangeRelationService.removeByChangeId(id);
        RkProcureChangeRelationEntity changeRelationEntity = new RkProcureChangeRelationEntity();
        changeRelationEntity.setProcureId(procureId);
        changeRelationEntity.setChangeId(id);
        changeRelationEntity.setId(RandomUtil.uuId());
        changeRelationEntity.setCreatorUserId(userInfo.getUserId());
        changeRelationEntity.setCreatorTime(new Date());
        rkProcureChangeRelationService.save(changeRelationEntity);

        // 保存字表表单数据
        if (CollectionUtil.isNotEmpty(rkProcureChangeUpForm.getPaymentMethodList())) {
            List<RkContractPaymentVO> paymentMethodList = rkProcureChangeUpForm.getPaymentMethodList();
            paymentMethodList.stream().forEach(payment -> {
                // A missing payment type is derived from the uppercase pinyin initials of the
                // name. A name whose syllables start with f and k gives "FK"; a type that is
                // already set is kept.
                if (!ObjectUtil.isEmpty(payment.getPaymentName()) && ObjectUtil.isEmpty(payment.getPaymentType())) {
                    payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(), "").toUpperCase());
                }
            });

            // The JSON snapshot goes onto the form so that the getJsonToBean copy below carries it
            // into the change row.
            String objectToString = JsonUtil.getObjectToString(paymentMethodList);
            rkProcureChangeUpForm.setPaymentJson(objectToString);
            rkProcureChangeUpForm.setEnableMark(rkProcureChangeUpForm.getEnableMark());

            // 查询现有的合同付款方式列表
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
            List<String> newIdList = paymentMethodList.stream().filter(x -> !ObjectUtil.isEmpty(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
            // Removes ids that exist now but are absent from the form. For stored {a,b,c} and a
            // form holding b plus a row without id, a and c are removed, b is updated and the new
            // row gets a fresh uuid.
            List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());

            // 删除不在新列表中的现有付款方式
            contractPaymentService.removeBatchByIds(needRemoveIdList);

            // 更新或添加新的付款方式列表
            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
            jsonToList.stream().forEach(x -> {
                x.setContractId(id);
                if (ObjectUtil.isEmpty(x.getId())) {
                    x.setId(RandomUtil.uuId());
                }
            });

            contractPaymentService.saveOrUpdateBatch(jsonToList);
        }

        // 合同附件删除后重新保存
        attachmentService.deleteByContractId(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
        List<RkAttachmentUpForm> attachmentList = rkProcureChangeUpForm.getAttachmentList();
        attachmentList.stream().forEach(attach -> {
            attach.setContractId(id);
            attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        attachmentService.saveBatch(attachmentEntityList);

        // updateById matches on the id argument, which overrides any id carried in the form.
        RkProcureChangeEntity entity = JsonUtil.getJsonToBean(rkProcureChangeUpForm, RkProcureChangeEntity.class);
        entity.setId(id);
        // editNewForm is stored as a JSON string column, not as an object.
        String objectToString1 = JsonUtil.getObjectToString(rkProcureChangeUpForm.getEditNewForm());
        entity.setEditNewForm(objectToString1);

        return this.updateById(entity);
    }

    /**
     * enableMark is a workflow code. Codes 2, 3, and 5 with reject step "0" each set the
     * procure-manage and procure-contract rows to "execute". Every other code only stores the code
     * on the change. A missing change id makes entity null and the first setter throws.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        RkProcureChangeEntity entity = this.getInfo(id);
        // The code is stored as text. The code-2 branch replaces it with "complete".
        entity.setEnableMark(String.valueOf(enableMark));

        if (enableMark == 2) {
            // The relation is looked up with the change's own id, and its procureId names the rows
            // to update.
            RkProcureChangeRelationEntity byProcureId = rkProcureChangeRelationService.getByProcureId(entity.getId());
            String procureId = byProcureId.getProcureId();
            RkProcureManageEntity info = rkProcureManageService.getById(procureId);
            info.setProcureStatus("execute");
            rkProcureManageService.updateById(info);

            entity.setEnableMark("complete");
            // For the copy below the entity carries the procure id, so it is written to the
            // procure-manage row with that id; the change id is put back right after. enableMark
            // was set to "complete" just above, so it is copied too.
            entity.setId(procureId);
            // The JSON copy moves every property with a matching name from the change into the
            // procure-manage entity. The approved change's fields thus overwrite the
            // procure-manage row.
            RkProcureManageEntity procureManageEntity = JsonUtil.getJsonToBean(entity, RkProcureManageEntity.class);
            rkProcureManageService.updateById(procureManageEntity);
            entity.setId(id);
            // The contract gets the procureAmount that was copied from the change, so both procure
            // rows hold the same amount.
            executeContractProcure(procureId, procureManageEntity.getProcureAmount());

            // A missing project only shortens the archive remark. The record is still filed.
            RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(entity.getProjectId());
            //归档到档案库
            OaRecordSubitemCrCrmForm oaRecordSubitemCrForm = new OaRecordSubitemCrCrmForm();
            oaRecordSubitemCrForm.setRemark("采购合同号：" + entity.getProcureCode() + "，采购合同名称：" + entity.getProcureName() + ",供应商名称：" + entity.getSupplierName());
            if (ObjectUtil.isNotEmpty(projectEntity)) {
                oaRecordSubitemCrForm.setRemark(oaRecordSubitemCrForm.getRemark() + "，销售合同号：" + projectEntity.getProjectCode());
            }
            oaRecordSubitemCrForm.setBusinessId(id);
            // Each approved change is filed as one paper item of one page, with the change id as
            // the business id.
            oaRecordSubitemCrForm.setBusinessType("purchaseChange");
            oaRecordSubitemCrForm.setRecordSubitemName(entity.getProcureName());
            oaRecordSubitemCrForm.setSubitemType("paper");
            oaRecordSubitemCrForm.setNumber(1);
            oaRecordSubitemCrForm.setPages(1);
            oaRecordSubitemCrForm.setCreatorUserId(entity.getCreatorUserId());
            oaRecordSubitemCrForm.setBusinessCompanyId(entity.getCompanyId());
            oaFileCrmServic.businessRecordSonAddCrm(oaRecordSubitemCrForm);
        }

        // && binds tighter than ||, so this runs for code 3 or for code 5 with reject step "0".
        // model is only read for code 5, and then a null step throws NullPointerException.
        if (enableMark == 5 && model.getRejectAgreeStep().equals("0") || enableMark == 3) {
            RkProcureChangeRelationEntity byProcureId = rkProcureChangeRelationService.getByProcureId(entity.getId());
            String procureId = byProcureId.getProcureId();
            RkProcureManageEntity info = rkProcureManageService.getById(procureId);
            info.setProcureStatus("execute");
            info.setEnableMark("complete");
            // 修改主合同金额 = 变更后合同金额
            info.setProcureAmount(entity.getCProcureAmount());
            rkProcureManageService.updateById(info);
            executeContractProcure(procureId, info.getProcureAmount());
        }
        // Saves the enableMark set above: "complete" for code 2, otherwise the numeric code as
        // text.
        return this.updateById(entity);
    }

    /**
     * 采购合同（与采购管理同一id）随采购管理回到执行中，金额与写入采购管理的相同（为空时不改）
     */
    private void executeContractProcure(String procureId, BigDecimal procureAmount) {
        RkContractProcureEntity procureInfo = rkContractProcureService.getInfo(procureId);
        // A procure id with no contract row is skipped without error.
        if (ObjectUtil.isNotEmpty(procureInfo)) {
            procureInfo.setProcureStatus("execute");
            procureInfo.setProcureAmount(procureAmount);
            rkContractProcureService.updateById(procureInfo);
        }
    }


    /**
     * A null entity is ignored. Only the change row is removed; its relation, payment and
     * attachment rows are left as they are.
     */
    @Override
    public void delete(RkProcureChangeEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
