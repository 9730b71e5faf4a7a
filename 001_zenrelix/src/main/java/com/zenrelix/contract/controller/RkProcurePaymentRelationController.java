/*
 * Exposes create, list, fetch, update and delete endpoints for records that link a payment to a
 * procurement. Each endpoint turns request forms or stored entities into the target type with
 * JsonUtil's JSON round-trip, and leaves storage to RkProcurePaymentRelationService. Create,
 * update and delete run under @DSTransactional, so their database work commits or rolls back as
 * one unit.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProcurePaymentRelationEntity;
import com.zenrelix.contract.model.rkprocurepaymentrelation.RkProcurePaymentRelationCrForm;
import com.zenrelix.contract.model.rkprocurepaymentrelation.RkProcurePaymentRelationInfoVO;
import com.zenrelix.contract.model.rkprocurepaymentrelation.RkProcurePaymentRelationListVO;
import com.zenrelix.contract.model.rkprocurepaymentrelation.RkProcurePaymentRelationPagination;
import com.zenrelix.contract.model.rkprocurepaymentrelation.RkProcurePaymentRelationUpForm;
import com.zenrelix.contract.service.RkProcurePaymentRelationService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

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
 * 付款关联采购
 */
@RestController
@Api(tags = "付款关联采购", value = "contract")
@RequestMapping("/api/contract/RkProcurePaymentRelation")
public class RkProcurePaymentRelationController {

    /**
     * Logger for this controller.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProcurePaymentRelationController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkProcurePaymentRelationService rkProcurePaymentRelationService;

    /**
     * 列表
     *
     * @param rkProcurePaymentRelationPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcurePaymentRelationPagination rkProcurePaymentRelationPagination) throws IOException {
        // The service applies the filters and paging in the request. The same pagination object is
        // copied into PaginationVO further down, so any values the service writes back into it
        // reach the response.
        List<RkProcurePaymentRelationEntity> list = rkProcurePaymentRelationService.getList(rkProcurePaymentRelationPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (RkProcurePaymentRelationEntity entity:list) {
        }
        // The JSON round-trip copies fields whose names match from the entity to the list VO.
        // Entity fields with no counterpart in the VO are dropped from the response.
        List<RkProcurePaymentRelationListVO> listVO = JsonUtil.getJsonToList(list, RkProcurePaymentRelationListVO.class);
        for(RkProcurePaymentRelationListVO vo : listVO){
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging metadata is built from the request's pagination object, not from the result list.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcurePaymentRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProcurePaymentRelationCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcurePaymentRelationCrForm rkProcurePaymentRelationCrForm) throws DataException {
        // The key is generated on the server. setId below overwrites any id carried over from the
        // form, so a client cannot pick the primary key.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // The form is copied into a new entity by field name. Only fields that exist on both
        // classes are carried over.
        RkProcurePaymentRelationEntity entity = JsonUtil.getJsonToBean(rkProcurePaymentRelationCrForm, RkProcurePaymentRelationEntity.class);
        entity.setId(mainId);
        rkProcurePaymentRelationService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcurePaymentRelationInfoVO> info(@PathVariable("id") String id){
        // Loads the single record by its primary key and copies its fields into the info VO.
        RkProcurePaymentRelationEntity entity = rkProcurePaymentRelationService.getInfo(id);
        RkProcurePaymentRelationInfoVO vo= JsonUtil.getJsonToBean(entity, RkProcurePaymentRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProcurePaymentRelationInfoVO> detailInfo(@PathVariable("id") String id){
        // Runs the same lookup and conversion as the plain info endpoint, so the two return
        // identical data.
        RkProcurePaymentRelationEntity entity = rkProcurePaymentRelationService.getInfo(id);
        RkProcurePaymentRelationInfoVO vo= JsonUtil.getJsonToBean(entity, RkProcurePaymentRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键
     * @param rkProcurePaymentRelationUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcurePaymentRelationUpForm rkProcurePaymentRelationUpForm) throws DataException {
        userProvider.get();
        // The record is loaded first so a missing id returns a failure message instead of reaching
        // the service's update.
        RkProcurePaymentRelationEntity entity = rkProcurePaymentRelationService.getInfo(id);
        if(entity!= null){
            // The form is turned into a new entity, and the path id is passed to the service
            // separately from it.
            RkProcurePaymentRelationEntity subentity = JsonUtil.getJsonToBean(rkProcurePaymentRelationUpForm, RkProcurePaymentRelationEntity.class);
            rkProcurePaymentRelationService.update(id, subentity);
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }


    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // Deleting a missing id still answers success, so repeating the call gives the same reply.
        RkProcurePaymentRelationEntity entity = rkProcurePaymentRelationService.getInfo(id);
        if (entity!= null) {
            rkProcurePaymentRelationService.delete(entity);

        }
        return ActionResult.success("删除成功");
    }

}
