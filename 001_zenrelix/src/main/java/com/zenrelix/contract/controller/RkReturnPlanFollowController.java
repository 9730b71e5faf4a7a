/*
 * Serves the REST endpoints for return-plan follow-up records. `list` loads a page of follow-up
 * entities from `RkReturnPlanFollowService` and copies them into list VOs through JSON. For each
 * row it then looks up the linked plan by `planId` and, through the plan's contract and project
 * ids, fills in contract and project data, dictionary names, help completion data, product names,
 * attachments and creator values. `create`, `update`, `delete` and the two read endpoints hand the
 * work to the service. `updateFile` and `update` both end in `updateFollow`, but `updateFile`
 * first checks that the record exists while holding a lock shared by all calls on this controller
 * instance.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractProjectHelpEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentListVO;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowCrForm;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowInfoVO;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowListVO;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowPagination;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowUpForm;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectHelpService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkReturnPlanFollowService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 回款计划跟进记录
 *
 */
@Slf4j
@RestController
@Api(tags = "回款计划跟进记录", value = "contract")
@RequestMapping("/api/contract/RkReturnPlanFollow")
public class RkReturnPlanFollowController {

    /**
     * Each row of the page costs its own queries: the plan, and where present the contract,
     * project, help record, products and attachments. Rows whose plan is missing keep the contract
     * and project fields exactly as the JSON copy produced them.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkReturnPlanFollowPagination rkReturnPlanFollowPagination) throws IOException {
        List<RkReturnPlanFollowEntity> list = rkReturnPlanFollowService.getList(rkReturnPlanFollowPagination);
        List<RkReturnPlanFollowListVO> listVO = JsonUtil.getJsonToList(list, RkReturnPlanFollowListVO.class);
        for (RkReturnPlanFollowListVO rkReturnPlanMarkListVO : listVO) {
            // The plan is the only link to the contract and project, so both lookups below depend
            // on it being found.
            RkContractReturnPlanEntity byId = rkContractReturnPlanService.getById(rkReturnPlanMarkListVO.getPlanId());
            RkContractEntity rkContractEntity = null;
            // The contract is fetched only when the plan exists and has a non-empty `contractId`.
            // Otherwise `contractCode` and `contractAmount` are left untouched.
            if(byId != null && StrUtil.isNotEmpty(byId.getContractId())) rkContractEntity = rkContractService.getById(byId.getContractId());
            if (ObjectUtil.isNotNull(rkContractEntity)){
                rkReturnPlanMarkListVO.setContractCode(rkContractEntity.getContractCode());
                rkReturnPlanMarkListVO.setContractAmount(rkContractEntity.getContractAmount());
            }
            RkContractProjectEntity rkContractProjectEntity = null;
            if (byId != null && StrUtil.isNotEmpty(byId.getProjectId()))  rkContractProjectEntity = rkContractProjectService.getById(byId.getProjectId());
            // The feedback source name comes from the dictionary keyed `feedBackSource`. This runs
            // for every row, whether or not a plan was found.
            rkReturnPlanMarkListVO.setFeedBackSourceName(baseDataUtil.getDictName(rkReturnPlanMarkListVO.getFeedBackSource(), "feedBackSource"));

            if (ObjectUtil.isNotNull(rkContractProjectEntity)){
                rkReturnPlanMarkListVO.setProjectCode(rkContractProjectEntity.getProjectCode());
                rkReturnPlanMarkListVO.setProjectAmount(rkContractProjectEntity.getProjectAmount());
            }

            // Completion time, description and the state label are set only for rows that carry a
            // `projectHelpId`. Rows without one keep `completeStateName` as copied.
            if (ObjectUtil.isNotEmpty(rkReturnPlanMarkListVO.getProjectHelpId())) {
                RkContractProjectHelpEntity helpEntity = rkContractProjectHelpService.getById(rkReturnPlanMarkListVO.getProjectHelpId());
                if (helpEntity != null) {
                    rkReturnPlanMarkListVO.setCompleteTime(helpEntity.getCreatorTime());
                    rkReturnPlanMarkListVO.setCompleteDescribe(helpEntity.getCompleteDescribe());
                }
                // The state maps 1 to "是", 0 to "否" and any other value to an empty string. It is
                // set even when the help record itself was not found.
                if (rkReturnPlanMarkListVO.getCompleteState()==1){
                    rkReturnPlanMarkListVO.setCompleteStateName("是");
                } else if (rkReturnPlanMarkListVO.getCompleteState()==0) {
                    rkReturnPlanMarkListVO.setCompleteStateName("否");
                }else {
                    rkReturnPlanMarkListVO.setCompleteStateName("");
                }
            }

            if (StrUtil.isNotEmpty(rkReturnPlanMarkListVO.getProduct())){
                // The product string is wrapped in a one-element list and passed through
                // `toString`, so a value of "a,b" reaches `getInfoByListId` as "[a,b]".
                List<String> products = Arrays.asList(rkReturnPlanMarkListVO.getProduct());
                List<CrmProductEntity> infoByListId = crmProductService.getInfoByListId(products.toString());
                if (CollectionUtil.isNotEmpty(infoByListId)){
                    // The `product` field is overwritten with the product names joined by commas.
                    // When the lookup returns nothing, the original product value stays in place.
                    rkReturnPlanMarkListVO.setProduct( infoByListId.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")) );
                }
            }
            //附件列表
            List<RkAttachmentEntity> listByObjId = rkAttachmentService.getListByObjId(rkReturnPlanMarkListVO.getId());
            // Attachments are found by the follow-up record's own id, not by `planId`. The
            // entities are converted to VOs through the same JSON copy as the rows.
            List<RkAttachmentListVO> jsonToList = JsonUtil.getJsonToList(listByObjId, RkAttachmentListVO.class);
            rkReturnPlanMarkListVO.setAttachmentList(jsonToList);

            // The payment type is taken from the plan and named through the return-plan payment
            // type dictionary. It becomes an empty string when no plan was found.
            rkReturnPlanMarkListVO.setPaymentType(ObjectUtil.isNull(byId)?"":baseDataUtil.getDictName(byId.getPaymentType(), Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
            // The creator field is replaced with whatever `userSelectValues` returns for it, so
            // clients no longer see the stored value here.
            rkReturnPlanMarkListVO.setCreatorUserId(baseDataUtil.userSelectValues(rkReturnPlanMarkListVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is copied only after `getList` has run, so anything `getList`
        // wrote into it is what the client receives.
        PaginationVO page = JsonUtil.getJsonToBean(rkReturnPlanFollowPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @RepeatSubmit
    @ResponseBody
    public ActionResult create(@RequestBody @Valid RkReturnPlanFollowCrForm rkReturnPlanFollowCrForm) throws DataException {
        rkReturnPlanFollowService.create(rkReturnPlanFollowCrForm);
        return ActionResult.success("创建成功");
    }

    //updateFile 的同步锁
    private final Object lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkReturnPlanFollowService rkReturnPlanFollowService;
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private RkContractProjectHelpService rkContractProjectHelpService;

    /**
     * Returns a success message when the record exists and `updateFollow` completes. It returns
     * the upload-failure message when `getInfo` finds nothing.
     */
    @RepeatSubmit
    @PutMapping(value = "/updateFile/{id}")
    @DSTransactional
    public ActionResult updateFile(@PathVariable("id") String id,@RequestBody @Valid RkReturnPlanFollowUpForm rkReturnPlanFollowUpForm) {
        // The existence check and the update run under one monitor shared by every `updateFile`
        // call on this controller instance, so calls for different ids also wait for each other.
        synchronized (lock){
            RkReturnPlanFollowEntity entity = rkReturnPlanFollowService.getInfo(id);
            if (entity != null){
                rkReturnPlanFollowService.updateFollow(id,rkReturnPlanFollowUpForm);
                return ActionResult.success("操作成功");
            }
        }
        // Reached only when `getInfo` returned null, because the success path returns inside the
        // lock.
        return ActionResult.fail("上传附件失败");
    }


    /**
     * Returns the entity copied into an info VO, with the creator field replaced by the result of
     * `userSelectValue` (singular, unlike the `userSelectValues` call in `list`).
     */
    @GetMapping("/{id}")
    public ActionResult<RkReturnPlanFollowInfoVO> info(@PathVariable("id") String id){
        RkReturnPlanFollowEntity entity = rkReturnPlanFollowService.getInfo(id);
        RkReturnPlanFollowInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanFollowInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime()!=null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * Same as `info`, except it skips the `creatorTime` step.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkReturnPlanFollowInfoVO> detailInfo(@PathVariable("id") String id){
        RkReturnPlanFollowEntity entity = rkReturnPlanFollowService.getInfo(id);
        RkReturnPlanFollowInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanFollowInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }


    /**
     * Unlike `updateFile`, this neither checks that the record exists nor takes the lock. It
     * reports success whenever `updateFollow` returns without throwing.
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,@RequestBody @Valid RkReturnPlanFollowUpForm rkReturnPlanFollowUpForm)
            throws DataException {

        rkReturnPlanFollowService.updateFollow(id,rkReturnPlanFollowUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * Deletes only when the record is found, yet reports success in both cases, so repeating a
     * delete, or deleting an unknown id, still returns "删除成功".
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkReturnPlanFollowEntity entity = rkReturnPlanFollowService.getInfo(id);
        if (entity != null) {
            rkReturnPlanFollowService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
