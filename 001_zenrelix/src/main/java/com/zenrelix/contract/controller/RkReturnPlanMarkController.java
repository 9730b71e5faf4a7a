/*
 * Serves the REST endpoints for return-plan mark records. `list` loads a page of mark entities
 * from `RkReturnPlanMarkService`, copies them into list VOs through JSON, and fills each row with
 * data reached through its plan: contract code and amount, project code and amount, the payment
 * type name and creator values. `create`, `update` and `delete` hand the work to the service, with
 * `update` and `delete` wrapped in `@DSTransactional`. The two read endpoints differ only in that
 * `detailInfo` turns the mark value into its dictionary name, while `info` returns it as stored.
 */
package com.zenrelix.contract.controller;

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
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanMarkEntity;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkCrForm;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkInfoVO;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkListVO;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkPagination;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkUpForm;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkReturnPlanMarkService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.system.permission.util.BaseDataUtil;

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
 * 回款计划标记记录
 *
 */
@Slf4j
@RestController
@Api(tags = "回款计划标记记录", value = "contract")
@RequestMapping("/api/contract/RkReturnPlanMark")
public class RkReturnPlanMarkController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkReturnPlanMarkService rkReturnPlanMarkService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;

    /**
     * Each row costs one plan lookup plus optional contract and project lookups. The pagination
     * object is copied only after `getList` has run, so any values `getList` set on it are what
     * the client receives.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkReturnPlanMarkPagination rkReturnPlanMarkPagination) throws IOException {
        List<RkReturnPlanMarkEntity> list = rkReturnPlanMarkService.getList(rkReturnPlanMarkPagination);
        List<RkReturnPlanMarkListVO> listVO = JsonUtil.getJsonToList(list, RkReturnPlanMarkListVO.class);
        for (RkReturnPlanMarkListVO rkReturnPlanMarkListVO : listVO) {
            // The plan is the only path to the contract and project. When it is missing, the
            // contract and project fields keep whatever the JSON copy gave them.
            RkContractReturnPlanEntity byId = rkContractReturnPlanService.getById(rkReturnPlanMarkListVO.getPlanId());
            RkContractEntity rkContractEntity = null;
            // The contract is looked up only when the plan exists and its `contractId` is
            // non-empty.
            if(byId != null && StrUtil.isNotEmpty(byId.getContractId())) rkContractEntity = rkContractService.getById(byId.getContractId());
            if (ObjectUtil.isNotNull(rkContractEntity)){
                rkReturnPlanMarkListVO.setContractCode(rkContractEntity.getContractCode());
                rkReturnPlanMarkListVO.setContractAmount(rkContractEntity.getContractAmount());
            }
            RkContractProjectEntity rkContractProjectEntity = null;
            // The project is looked up on the same terms, using the plan's `projectId`.
            if (byId != null && StrUtil.isNotEmpty(byId.getProjectId()))  rkContractProjectEntity = rkContractProjectService.getById(byId.getProjectId());
            if (ObjectUtil.isNotNull(rkContractProjectEntity)){
                rkReturnPlanMarkListVO.setProjectCode(rkContractProjectEntity.getProjectCode());
                rkReturnPlanMarkListVO.setProjectAmount(rkContractProjectEntity.getProjectAmount());
            }
            // The payment type is named through the return-plan payment type dictionary using the
            // plan's value. It is an empty string when no plan was found.
            rkReturnPlanMarkListVO.setPaymentType(ObjectUtil.isNull(byId)?"":baseDataUtil.getDictName(byId.getPaymentType(), Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
            // The creator field is overwritten with the result of `userSelectValues`, so the list
            // never shows the stored creator value directly.
            rkReturnPlanMarkListVO.setCreatorUserId(baseDataUtil.userSelectValues(rkReturnPlanMarkListVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkReturnPlanMarkPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid RkReturnPlanMarkCrForm rkReturnPlanMarkCrForm) throws DataException {

        rkReturnPlanMarkService.create(rkReturnPlanMarkCrForm);
        return ActionResult.success("标记成功");
    }

    /**
     * Returns the entity copied into an info VO with no lookups. Fields such as mark and creator
     * stay as stored.
     */
    @GetMapping("/{id}")
    public ActionResult<RkReturnPlanMarkInfoVO> info(@PathVariable("id") String id){
        RkReturnPlanMarkEntity entity = rkReturnPlanMarkService.getInfo(id);
        RkReturnPlanMarkInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanMarkInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Same copy as `info`, but the mark value is replaced with its name from a fixed dictionary
     * id, so clients get a display name instead of the stored code.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkReturnPlanMarkInfoVO> detailInfo(@PathVariable("id") String id){
        RkReturnPlanMarkEntity entity = rkReturnPlanMarkService.getInfo(id);
        RkReturnPlanMarkInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanMarkInfoVO.class);
        vo.setMark(baseDataUtil.getDictName(vo.getMark(), "636195123457236357"));
        return ActionResult.success(vo);
    }


    /**
     * Passes the id and form straight to `updatePlan`. There is no existence check here, so
     * success is reported whenever the service returns without throwing.
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,@RequestBody @Valid RkReturnPlanMarkUpForm rkReturnPlanMarkUpForm)
            throws DataException {

        rkReturnPlanMarkService.updatePlan(id,rkReturnPlanMarkUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * Looks the record up first and deletes only when it exists. The response is "删除成功" either
     * way, so repeated or unknown-id deletes do not fail.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkReturnPlanMarkEntity entity = rkReturnPlanMarkService.getInfo(id);
        if (entity != null) {
            rkReturnPlanMarkService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
