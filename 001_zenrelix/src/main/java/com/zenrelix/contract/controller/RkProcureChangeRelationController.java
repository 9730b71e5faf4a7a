/*
 * CRUD REST endpoints for procurement change-relation records. Storage is delegated to
 * RkProcureChangeRelationService, and JsonUtil converts between forms, entities and view objects.
 * There is no workflow, lock or status check. Create, update and delete run under
 * @DSTransactional, while list, info and detail are plain reads. Update and delete first load the
 * record by id and only act when it exists, yet delete reports success either way.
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
import com.zenrelix.contract.entity.RkProcureChangeRelationEntity;
import com.zenrelix.contract.model.rkprocurechangerelation.RkProcureChangeRelationCrForm;
import com.zenrelix.contract.model.rkprocurechangerelation.RkProcureChangeRelationInfoVO;
import com.zenrelix.contract.model.rkprocurechangerelation.RkProcureChangeRelationListVO;
import com.zenrelix.contract.model.rkprocurechangerelation.RkProcureChangeRelationPagination;
import com.zenrelix.contract.model.rkprocurechangerelation.RkProcureChangeRelationUpForm;
import com.zenrelix.contract.service.RkProcureChangeRelationService;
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
 *
 * 变更关联采购
 */
@RestController
@Api(tags = "变更关联采购", value = "contract")
@RequestMapping("/api/contract/RkProcureChangeRelation")
public class RkProcureChangeRelationController {

    private static final Logger log = LoggerFactory.getLogger(RkProcureChangeRelationController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProcureChangeRelationService rkProcureChangeRelationService;

    /**
     * 列表
     *
     * @param rkProcureChangeRelationPagination 分页对象
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureChangeRelationPagination rkProcureChangeRelationPagination) throws IOException {
        // Rows are converted to list VOs as they are, with no per-row enrichment. The pagination
        // object is echoed back as the page info.
        List<RkProcureChangeRelationEntity> list = rkProcureChangeRelationService.getList(rkProcureChangeRelationPagination);
        list.stream().forEach((entity) -> {
        });
        List<RkProcureChangeRelationListVO> listVO = JsonUtil.getJsonToList(list, RkProcureChangeRelationListVO.class);
        for(RkProcureChangeRelationListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureChangeRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProcureChangeRelationCrForm 实体对象
     * @return 操作结果
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureChangeRelationCrForm rkProcureChangeRelationCrForm) throws DataException{
        // The id is always generated on the server and set after conversion, so any id in the form
        // is replaced.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        //赋值主表
        RkProcureChangeRelationEntity entity = JsonUtil.getJsonToBean(rkProcureChangeRelationCrForm, RkProcureChangeRelationEntity.class);
        entity.setId(mainId);
        rkProcureChangeRelationService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return 操作结果
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureChangeRelationInfoVO> info(@PathVariable("id") String id){
        // Info and detail load the same record and convert it the same way, so both endpoints
        // return identical data.
        RkProcureChangeRelationEntity entity = rkProcureChangeRelationService.getInfo(id);
        RkProcureChangeRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureChangeRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return 操作结果
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProcureChangeRelationInfoVO> detailInfo(@PathVariable("id") String id){
        RkProcureChangeRelationEntity entity = rkProcureChangeRelationService.getInfo(id);
        RkProcureChangeRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureChangeRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键
     * @param rkProcureChangeRelationUpForm 实体对象
     * @return 操作结果
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureChangeRelationUpForm rkProcureChangeRelationUpForm) throws DataException{
        userProvider.get();
        //赋值主表
        RkProcureChangeRelationEntity entity = rkProcureChangeRelationService.getInfo(id);
        if (entity != null){
            // Only the form's values are converted. The service then applies them to the record
            // with the path id.
            RkProcureChangeRelationEntity subentity = JsonUtil.getJsonToBean(rkProcureChangeRelationUpForm, RkProcureChangeRelationEntity.class);
            rkProcureChangeRelationService.update(id,subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return 操作结果
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // When the id is unknown, nothing is deleted and success is still returned.
        RkProcureChangeRelationEntity entity = rkProcureChangeRelationService.getInfo(id);
        if (entity !=null){
            rkProcureChangeRelationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
