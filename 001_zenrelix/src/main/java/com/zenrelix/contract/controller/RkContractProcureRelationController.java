/*
 * Exposes create, read, update, delete and paged listing for procurement relation records under
 * /api/contract/RkContractProcureRelation. Each endpoint copies between forms, entities and VOs
 * through JSON conversion and delegates storage to RkContractProcureRelationService, with no
 * workflow or dictionary lookups. Create, update and delete are wrapped in the dynamic-datasource
 * transaction annotation.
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
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationCrForm;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationInfoVO;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationListVO;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationPagination;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationUpForm;
import com.zenrelix.contract.service.RkContractProcureRelationService;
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

@RestController
@Api(tags = "contractId", value = "contract")
@RequestMapping("/api/contract/RkContractProcureRelation")
public class RkContractProcureRelationController {

    private static final Logger log = LoggerFactory.getLogger(RkContractProcureRelationController.class);


    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;

    /**
     * 查询
     *
     * @param rkContractProcureRelationPagination 查询参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractProcureRelationPagination rkContractProcureRelationPagination) throws IOException {
        // The pagination object passed to the service is the one later copied into the response's
        // PaginationVO, so its page fields after this call are what the client sees.
        List<RkContractProcureRelationEntity> list = rkContractProcureRelationService.getList(rkContractProcureRelationPagination);
        for (RkContractProcureRelationEntity entity : list) {
        }
        // 实体类转化列表类
        List<RkContractProcureRelationListVO> listVO = JsonUtil.getJsonToList(list, RkContractProcureRelationListVO.class);
        for (RkContractProcureRelationListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProcureRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkContractProcureRelationCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractProcureRelationCrForm rkContractProcureRelationCrForm) throws DataException {
        // The id is assigned here before saving, so the stored record always carries a generated
        // uuid rather than any id the form might hold.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // Every form field whose name matches an entity field is copied onto the new entity;
        // nothing else is set on it before saving.
        RkContractProcureRelationEntity entity = JsonUtil.getJsonToBean(rkContractProcureRelationCrForm, RkContractProcureRelationEntity.class);
        entity.setId(mainId);
        rkContractProcureRelationService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractProcureRelationInfoVO> info(@PathVariable("id") String id) {
        // Unlike update and delete, no existence check is made here; whatever the JSON copy yields
        // for the service's result is returned as success.
        RkContractProcureRelationEntity entity = rkContractProcureRelationService.getInfo(id);
        RkContractProcureRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProcureRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractProcureRelationInfoVO> detailInfo(@PathVariable("id") String id) {
        // Uses the same service lookup and conversion as the plain info endpoint, so both routes
        // return identical data for the same id.
        RkContractProcureRelationEntity entity = rkContractProcureRelationService.getInfo(id);
        RkContractProcureRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProcureRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkContractProcureRelationUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractProcureRelationUpForm rkContractProcureRelationUpForm) throws DataException {
        userProvider.get();
        // The record must exist before the update. The replacement entity comes only from the
        // form, and the id is taken from the path.
        RkContractProcureRelationEntity entity = rkContractProcureRelationService.getInfo(id);
        if (entity != null) {
            RkContractProcureRelationEntity subentity = JsonUtil.getJsonToBean(rkContractProcureRelationUpForm, RkContractProcureRelationEntity.class);
            rkContractProcureRelationService.update(id, subentity);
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
        // Deleting an id that does not exist still reports success, so repeated delete calls give
        // the same response.
        RkContractProcureRelationEntity entity = rkContractProcureRelationService.getInfo(id);
        if (entity != null) {
            rkContractProcureRelationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
