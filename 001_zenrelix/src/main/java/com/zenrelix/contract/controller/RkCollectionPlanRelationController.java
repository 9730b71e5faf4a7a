/*
 * Serves REST endpoints under /api/contract/RkCollectionPlanRelation that list, create, read,
 * update and delete RkCollectionPlanRelationEntity records, with all storage handled by
 * RkCollectionPlanRelationService. Forms, entities and view objects are converted into each other
 * with JsonUtil. Create, update and delete run under @DSTransactional. They also synchronize on
 * one shared lock object, so within this controller instance only one of those writes runs at a
 * time. The list endpoint turns entities into list VOs, resolves each creator's name, and echoes
 * the pagination object back as a PaginationVO.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkCollectionPlanRelationEntity;
import com.zenrelix.contract.model.rkcollectionplanrelation.RkCollectionPlanRelationCrForm;
import com.zenrelix.contract.model.rkcollectionplanrelation.RkCollectionPlanRelationInfoVO;
import com.zenrelix.contract.model.rkcollectionplanrelation.RkCollectionPlanRelationListVO;
import com.zenrelix.contract.model.rkcollectionplanrelation.RkCollectionPlanRelationPagination;
import com.zenrelix.contract.model.rkcollectionplanrelation.RkCollectionPlanRelationUpForm;
import com.zenrelix.contract.service.RkCollectionPlanRelationService;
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
 * 合同回款与计划勾兑关联表
 *
 */
@RestController
@Api(tags = "合同回款与计划勾兑关联表", value = "contract")
@RequestMapping("/api/contract/RkCollectionPlanRelation")
public class RkCollectionPlanRelationController {

    private static final Logger log = LoggerFactory.getLogger(RkCollectionPlanRelationController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkCollectionPlanRelationService rkCollectionPlanRelationService;

    /**
     * 分页列表
     *
     * @param rkCollectionPlanRelationPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkCollectionPlanRelationPagination rkCollectionPlanRelationPagination) throws IOException {
        // The pagination object is passed to the service as the query. The same object is later
        // copied into the response's PaginationVO, so any paging values placed on it during the
        // query are what the client receives.
        List<RkCollectionPlanRelationEntity> list = rkCollectionPlanRelationService.getList(rkCollectionPlanRelationPagination);
        for (RkCollectionPlanRelationEntity collectionPlanRelation: list){
        }
        // Entities are converted to list VOs before enrichment, so the creator name lives only on
        // the VO and is never written back to the entity.
        List<RkCollectionPlanRelationListVO> listVO = JsonUtil.getJsonToList(list, RkCollectionPlanRelationListVO.class);
        for (RkCollectionPlanRelationListVO rkCollectionPlanRelationVO : listVO) {
            // Each row's creator name comes from baseDataUtil using that row's creator user id,
            // one lookup per row: a page of 20 rows makes 20 calls.
            rkCollectionPlanRelationVO.setCreatorUserName(baseDataUtil.userSelectValue(rkCollectionPlanRelationVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkCollectionPlanRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Monitor shared by create, update and delete; because the field belongs to the instance, the
     * exclusion only covers callers of this controller instance.
     */
    private final Object $lock = new Object[0];
    /**
     * 新建
     *
     * @param rkCollectionPlanRelationCrForm
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkCollectionPlanRelationCrForm rkCollectionPlanRelationCrForm) throws DataException {
        synchronized ($lock) {
            String mainId = RandomUtil.uuId();
            userProvider.get();
            // The form is converted into a new entity first and the generated UUID is assigned
            // afterwards, so it replaces any id the conversion carried over from the form.
            RkCollectionPlanRelationEntity entity = JsonUtil.getJsonToBean(rkCollectionPlanRelationCrForm, RkCollectionPlanRelationEntity.class);
            //主表信息填充
            entity.setId(mainId);
            rkCollectionPlanRelationService.save(entity);
            // The response carries only a message, not the new record's id.
            return ActionResult.success("创建成功");
        }
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkCollectionPlanRelationInfoVO> info(@PathVariable("id") String id) {
        // info and detailInfo give identical results: the entity looked up by primary key,
        // converted to the info VO.
        RkCollectionPlanRelationEntity entity = rkCollectionPlanRelationService.getInfo(id);
        RkCollectionPlanRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkCollectionPlanRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkCollectionPlanRelationInfoVO> detailInfo(@PathVariable("id") String id) {
        RkCollectionPlanRelationEntity entity = rkCollectionPlanRelationService.getInfo(id);
        RkCollectionPlanRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkCollectionPlanRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                          主键值
     * @param rkCollectionPlanRelationUpForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkCollectionPlanRelationUpForm rkCollectionPlanRelationUpForm) throws DataException {
        synchronized ($lock) {
            userProvider.get();
            // This lookup only checks that the record exists. The update itself is built from the
            // form alone and passed to the service together with the path id.
            RkCollectionPlanRelationEntity entity = rkCollectionPlanRelationService.getInfo(id);
            if (entity != null) {
                RkCollectionPlanRelationEntity subentity = JsonUtil.getJsonToBean(rkCollectionPlanRelationUpForm, RkCollectionPlanRelationEntity.class);
                rkCollectionPlanRelationService.update(id, subentity);
                return ActionResult.success("更新成功");
            }
            // An unknown id yields a failure result, not an exception.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     * @param id 主键值
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock) {
            // Deleting an unknown id is not treated as an error: the same success message is
            // returned whether or not a record was found.
            RkCollectionPlanRelationEntity entity = rkCollectionPlanRelationService.getInfo(id);
            if (entity!= null) {
                rkCollectionPlanRelationService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }
}
