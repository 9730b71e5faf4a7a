/*
 * Saves, edits, displays and applies workflow results to an OA bonus audit and the sale bonus
 * records grouped under it. insertInfo and editInfo share one per-bonus loop: each bonus is linked
 * to the audit id through flowId, its recipient item rows are replaced, the bonus row is updated,
 * and then summary statistics are recomputed once for every bonus touched. initInfo and queryInfo
 * both build their view through fillBonusListVO, which resolves dictionary names and nested items.
 * updateEnableMarkById is the workflow callback: it can re-apply form data through editInfo, then
 * writes the status to the audit, its bonuses and their items.
 */
package com.zenrelix.bonus.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.bonus.entity.OaBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.mapper.OaBonusAuditMapper;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditCrForm;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditInfoVO;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditUpForm;
import com.zenrelix.bonus.model.salebonusaudit.ReturnAmountDTO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditCrForm;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditInfoVO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.service.OaBonusAuditService;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.service.SaleBonusAuditService;
import com.zenrelix.bonus.service.SaleBonusSummaryService;
import com.zenrelix.bonus.util.BonusAuditStatusEnum;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("oaSaleBonusAuditServiceImpl")
public class OaBonusAuditServiceImpl extends ServiceImpl<OaBonusAuditMapper, OaBonusAuditEntity> implements OaBonusAuditService {

    @Autowired
    private SaleBonusAuditService saleBonusAuditService;
    @Autowired
    private SaleBonusAuditItemService saleBonusAuditItemService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private SaleBonusSummaryService saleBonusSummaryService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    @Override
    public void insertInfo(OaBonusAuditCrForm oaBonusAuditCrForm) {
        // entity.getId() is read right after save, as each bonus's flowId and as the attachments'
        // owner, so the id must already be set by the time save returns.
        OaBonusAuditEntity entity = JsonUtil.getJsonToBean(oaBonusAuditCrForm, OaBonusAuditEntity.class);
        save(entity);

        // The form must carry a bonus list; a null list fails at the loop below.
        List<SaleBonusAuditCrForm> bonusCrList = oaBonusAuditCrForm.getBonusList();
        List<SaleBonusAuditItemEntity> bonusUserList = null;
        List<String> bonusIds = new ArrayList<>();
        for (SaleBonusAuditCrForm bonusCr : bonusCrList) {
            // flowId is set on the form before it is converted to the bonus entity, so the updated
            // bonus row points at this audit; queryListByFlowId depends on that link.
            bonusCr.setFlowId(entity.getId());
            //先删除奖金领取人再新建
            saleBonusAuditItemService.removeByBonusId(bonusCr.getId());
            //获取奖金明细
            bonusUserList = bonusCr.getBonusAuditItemList();
            // The old items were already deleted above, so an empty or null item list leaves the
            // bonus with no recipients.
            if (CollectionUtil.isNotEmpty(bonusUserList)) {
                for (SaleBonusAuditItemEntity bonusUser : bonusUserList) {
                    // An item keeps an id the client sent and otherwise gets a new uuid; since
                    // this bonus's rows were just removed, a reused id is inserted again as a new
                    // row.
                    if (StrUtil.isEmpty(bonusUser.getId())) {
                        bonusUser.setId(RandomUtil.uuId());
                    }
                    // bonusId is overwritten, so every item belongs to the bonus being processed
                    // whatever the client sent.
                    bonusUser.setBonusId(bonusCr.getId());
                }
                saleBonusAuditItemService.saveBatch(bonusUserList);
            }
            //更新奖金
            SaleBonusAuditEntity bonus = JsonUtil.getJsonToBean(bonusCr, SaleBonusAuditEntity.class);
            saleBonusAuditService.updateById(bonus);
            // The ids are collected so that updateSummaryData runs once for the whole batch after
            // the loop, not once per bonus.
            bonusIds.add(bonus.getId());
        }

        //回款、合同、项目、奖金 统计
        saleBonusSummaryService.updateSummaryData(bonusIds);
        // insertInfo deletes no existing attachments; each submitted one gets a new id, is owned
        // by the audit and is typed as a bonus-audit file.
        List<RkAttachmentEntity> attachmentList = oaBonusAuditCrForm.getAttachmentList();
        if (CollectionUtil.isNotEmpty(attachmentList)) {
            attachmentList.stream().forEach(attach -> {
                attach.setId(RandomUtil.uuId());
                attach.setObjId(entity.getId());
                attach.setFileType(AttachmentTypeEnum.BONUS_AUDIT_TYPE.getType());
            });
            rkAttachmentService.saveBatch(attachmentList);
        }

    }

    @Override
    public void editInfo(OaBonusAuditUpForm oaBonusAuditUpForm) {
        OaBonusAuditEntity entity = JsonUtil.getJsonToBean(oaBonusAuditUpForm, OaBonusAuditEntity.class);
        // From here on editInfo follows insertInfo except that the audit row is updated rather
        // than saved.
        updateById(entity);

        List<SaleBonusAuditCrForm> bonusCrList = oaBonusAuditUpForm.getBonusList();
        List<SaleBonusAuditItemEntity> bonusUserList = null;
        List<String> bonusIds = new ArrayList<>();
        for (SaleBonusAuditCrForm bonusCr : bonusCrList) {
            bonusCr.setFlowId(entity.getId());
            //先删除奖金领取人再新建
            saleBonusAuditItemService.removeByBonusId(bonusCr.getId());
            //获取奖金明细
            bonusUserList = bonusCr.getBonusAuditItemList();
            if (CollectionUtil.isNotEmpty(bonusUserList)) {
                for (SaleBonusAuditItemEntity bonusUser : bonusUserList) {
                    if (StrUtil.isEmpty(bonusUser.getId())) {
                        bonusUser.setId(RandomUtil.uuId());
                    }
                    bonusUser.setBonusId(bonusCr.getId());
                }
                saleBonusAuditItemService.saveBatch(bonusUserList);
            }
            //更新奖金
            SaleBonusAuditEntity bonus = JsonUtil.getJsonToBean(bonusCr, SaleBonusAuditEntity.class);
            saleBonusAuditService.updateById(bonus);
            bonusIds.add(bonus.getId());
        }

        //回款、合同、项目、奖金 统计
        saleBonusSummaryService.updateSummaryData(bonusIds);

        // All attachments owned by the audit are deleted before the submitted list is inserted
        // again with fresh ids, so an attachment left out of the form is removed.
        rkAttachmentService.deleteByObjId(oaBonusAuditUpForm.getId());
        List<RkAttachmentEntity> attachmentList = oaBonusAuditUpForm.getAttachmentList();
        if (CollectionUtil.isNotEmpty(attachmentList)) {
            attachmentList.stream().forEach(attach -> {
                attach.setId(RandomUtil.uuId());
                attach.setObjId(entity.getId());
                attach.setFileType(AttachmentTypeEnum.BONUS_AUDIT_TYPE.getType());
            });
            rkAttachmentService.saveBatch(attachmentList);
        }

    }

    /**
     * Builds a view for an audit that is not yet saved, from the chosen bonus ids; nothing is
     * written here.
     */
    @Override
    public OaBonusAuditInfoVO initInfo(OaBonusAuditCrForm oaBonusAuditCrForm) {
        OaBonusAuditInfoVO vo = new OaBonusAuditInfoVO();
        //奖金明细列表
        if (CollectionUtil.isNotEmpty(oaBonusAuditCrForm.getBonusId())) {
            List<SaleBonusAuditEntity> bonusList = saleBonusAuditService.queryListByIds(oaBonusAuditCrForm.getBonusId());
            if (CollectionUtil.isNotEmpty(bonusList)) {
                fillBonusListVO(vo, bonusList);
            }
        }

        // An empty list rather than null, so callers get an empty attachment list for a new audit.
        vo.setAttachmentList(new ArrayList<>());
        return vo;
    }

    @Override
    public OaBonusAuditInfoVO queryInfo(String id) {
        OaBonusAuditEntity entity = getInfo(id);
        // Returns null when no audit has this id.
        if (entity == null) {
            return null;
        }
        OaBonusAuditInfoVO vo = JsonUtil.getJsonToBean(entity, OaBonusAuditInfoVO.class);
        //奖金明细列表
        List<SaleBonusAuditEntity> bonusList = saleBonusAuditService.queryListByFlowId(entity.getId());
        if (CollectionUtil.isNotEmpty(bonusList)) {
            fillBonusListVO(vo, bonusList);
        }

        // Attachments are looked up by the audit id, the same owner id that insertInfo and
        // editInfo write.
        List<RkAttachmentEntity> attachmentList = rkAttachmentService.getListByObjId(id);
        vo.setAttachmentList(attachmentList);
        return vo;
    }

    /**
     * For each bonus this resolves the contract type name and the product category names, loads
     * its items and adds bonus type names, and parses returnAmountJson into entries with payment
     * type names. Items are queried once per bonus, so three bonuses mean three queryByBonusId
     * calls.
     */
    private void fillBonusListVO(OaBonusAuditInfoVO vo, List<SaleBonusAuditEntity> bonusList) {
        List<SaleBonusAuditInfoVO> bonusVOList = JsonUtil.getJsonToList(bonusList, SaleBonusAuditInfoVO.class);
        for (SaleBonusAuditInfoVO bonus : bonusVOList) {
            bonus.setContractTypeName(baseDataUtil.getDictName(bonus.getContractType(), "contractType"));
            //产品类别名称
            bonus.setProductTypeName(crmProductCategoryService.getNameByIds(bonus.getProductType()));
            //查询奖金领取列表
            List<SaleBonusAuditItemEntity> auditItemEntities = saleBonusAuditItemService.queryByBonusId(bonus.getId());
            List<SaleBonusAuditItemModel> bonusItemList = JsonUtil.getJsonToList(auditItemEntities, SaleBonusAuditItemModel.class);
            for (SaleBonusAuditItemModel bonusItem : bonusItemList) {
                bonusItem.setBonusTypeName(baseDataUtil.getDictName(bonusItem.getBonusType(), "bonusType"));
            }
            bonus.setBonusAuditItemList(bonusItemList);

            // When returnAmountJson is empty, returnAmountList keeps whatever the JSON conversion
            // of the entity gave it.
            if (StringUtils.isNotEmpty(bonus.getReturnAmountJson())) {
                List<ReturnAmountDTO> returnAmountList = JSONArray.parseArray(bonus.getReturnAmountJson(), ReturnAmountDTO.class);
                for (ReturnAmountDTO returnAmount : returnAmountList) {
                    returnAmount.setPaymentTypeName(baseDataUtil.getDictName(returnAmount.getPaymentType(), "paymentType"));
                }
                bonus.setReturnAmountList(returnAmountList);
            }
        }
        vo.setBonusList(bonusVOList);
    }

    /**
     * Workflow callback; the steps below rely on the numeric enableMark codes the workflow engine
     * passes in.
     */
    @Override
    @FlowCallBackMethod(fullName = "奖金审核流程回调")
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) throws DataException {
        OaBonusAuditEntity entity = getInfo(id);
        if (null != entity) {
            //不允许删除
            if (ObjectUtil.equal(enableMark, 7)) {
                throw new DataException("无法删除奖金核算");
            }
            entity.setFlowStatus(enableMark);

            // For status 4 the form data carried by the flow model is re-applied through editInfo,
            // which replaces the items, updates the bonuses and rewrites the attachments.
            if (ObjectUtil.equal(enableMark, 4)) {
                //编辑实体
                OaBonusAuditUpForm upForm = JsonUtil.getJsonToBean(model.getFormData(), OaBonusAuditUpForm.class);
                editInfo(upForm);
            }
            // The status is written last and alone, on a new entity holding only id and
            // flowStatus, so a flowStatus present in the form data that editInfo just saved cannot
            // stay as the final value.
            OaBonusAuditEntity statusEntity = new OaBonusAuditEntity();
            statusEntity.setId(id);
            statusEntity.setFlowStatus(enableMark);
            updateById(statusEntity);

            //更新奖金审核表状态
            List<SaleBonusAuditEntity> bonusList = saleBonusAuditService.queryListByFlowId(id);
            if (CollectionUtil.isNotEmpty(bonusList)) {
                for (SaleBonusAuditEntity bonus : bonusList) {
                    //更新奖金核算状态
                    bonus.setStatus(BonusAuditStatusEnum.AUDIT.getEnCode());
                    if (ObjectUtil.equal(enableMark, 2)){//通过
                        bonus.setStatus(BonusAuditStatusEnum.PASS.getEnCode());
                    }else if (ObjectUtil.equal(enableMark, 3)||ObjectUtil.equal(enableMark, 6)){
                        bonus.setStatus(BonusAuditStatusEnum.UNCOMMIT.getEnCode());
                    }else if (ObjectUtil.equal(enableMark, 5) && "0".equals(model.getRejectAgreeStep())){//拒绝发起人
                        bonus.setStatus(BonusAuditStatusEnum.UNCOMMIT.getEnCode());
                    }

                    // Each bonus's items get the same audit status in one update keyed by bonusId.
                    // The bonuses themselves are written together in one batch after the loop.
                    UpdateWrapper<SaleBonusAuditItemEntity> itemWrapper = new UpdateWrapper<>();
                    itemWrapper.lambda().set(SaleBonusAuditItemEntity::getAuditStatus, bonus.getStatus());
                    itemWrapper.lambda().eq(SaleBonusAuditItemEntity::getBonusId, bonus.getId());
                    saleBonusAuditItemService.update(itemWrapper);
                }
                saleBonusAuditService.updateBatchById(bonusList);
            }
        }
        // Returns true even when no audit matched the id and nothing was changed.
        return true;
    }

    @Override
    public OaBonusAuditEntity getInfo(String id) {
        // Looks up a single row by id; getOne returns null when there is no match.
        QueryWrapper<OaBonusAuditEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaBonusAuditEntity::getId, id);

        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OaBonusAuditEntity entity) {
        save(entity);
    }

    @Override
    public boolean update(String id, OaBonusAuditEntity entity) {
        // The id parameter overwrites any id already in the entity before the update.
        entity.setId(id);
        return updateById(entity);
    }

    @Override
    public void delete(OaBonusAuditEntity entity) {
        // A null entity is ignored. Only the audit row is removed; its bonuses, items and
        // attachments are left in place.
        if (entity != null) {
            removeById(entity.getId());
        }
    }
}
