/*
 * REST endpoints under /api/contract/RkProjectChangeHeader list, create, read, update and delete
 * RkProjectChangeHeaderEntity records. RkProjectChangeHeaderService does all storage, and JsonUtil
 * maps between request forms, entities and view objects. Create, update and delete are Spring
 * transactions, so the service calls within one request commit or roll back together. Update and
 * delete first load the record by id: update answers a missing id with a failure, while delete
 * still reports success.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectChangeHeaderEntity;
import com.zenrelix.contract.model.rkprojectchangeheader.RkProjectChangeHeaderCrForm;
import com.zenrelix.contract.model.rkprojectchangeheader.RkProjectChangeHeaderInfoVO;
import com.zenrelix.contract.model.rkprojectchangeheader.RkProjectChangeHeaderListVO;
import com.zenrelix.contract.model.rkprojectchangeheader.RkProjectChangeHeaderPagination;
import com.zenrelix.contract.model.rkprojectchangeheader.RkProjectChangeHeaderUpForm;
import com.zenrelix.contract.service.RkProjectChangeHeaderService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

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
 * 变更项目经理
 *
 */
@RestController
@Api(tags = "变更项目经理", value = "contract")
@RequestMapping("/api/contract/RkProjectChangeHeader")
public class RkProjectChangeHeaderController {

    private static final Logger log = LoggerFactory.getLogger(RkProjectChangeHeaderController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectChangeHeaderService rkProjectChangeHeaderService;

    /**
     * 获取列表
     *
     * @param rkProjectChangeHeaderPagination 列表分页
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectChangeHeaderPagination rkProjectChangeHeaderPagination) throws IOException {
        // The request body is handed to the service unchanged, and the service decides which rows
        // come back.
        List<RkProjectChangeHeaderEntity> list = rkProjectChangeHeaderService.getList(rkProjectChangeHeaderPagination);
        for (RkProjectChangeHeaderEntity entity : list) {
        }
        // Entities are mapped into list view objects, so the response takes the
        // RkProjectChangeHeaderListVO shape rather than the entity itself.
        List<RkProjectChangeHeaderListVO> listVO = JsonUtil.getJsonToList(list, RkProjectChangeHeaderListVO.class);
        for (RkProjectChangeHeaderListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination sent back is built from the same request object after getList has run, so
        // any values the service set on it during the call appear here. Moving this above the
        // service call would return only what the client sent.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectChangeHeaderPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param rkProjectChangeHeaderCrForm 实体对象
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkProjectChangeHeaderCrForm rkProjectChangeHeaderCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        userProvider.get();

        RkProjectChangeHeaderEntity entity = JsonUtil.getJsonToBean(rkProjectChangeHeaderCrForm, RkProjectChangeHeaderEntity.class);
        // The id is set after the mapping, so the server-generated id replaces any id the form
        // mapping carried.
        entity.setId(mainId);
        // This runs inside the method's transaction, so an unchecked exception from save rolls the
        // insert back before any success message is built.
        rkProjectChangeHeaderService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectChangeHeaderInfoVO> info(@PathVariable("id") String id)  {
        // The loaded entity is mapped straight into the info view object. Unlike update, no check
        // for a missing record is made here.
        RkProjectChangeHeaderEntity entity = rkProjectChangeHeaderService.getInfo(id);
        RkProjectChangeHeaderInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectChangeHeaderInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectChangeHeaderInfoVO> detailInfo(@PathVariable("id") String id)  {
        // This is the same lookup and mapping as info, exposed under the /detail path, so both
        // endpoints return the same view.
        RkProjectChangeHeaderEntity entity = rkProjectChangeHeaderService.getInfo(id);
        RkProjectChangeHeaderInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectChangeHeaderInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param rkProjectChangeHeaderUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectChangeHeaderUpForm rkProjectChangeHeaderUpForm) throws DataException {
        userProvider.get();
        // The record is loaded only to confirm that it exists. Its fields are not merged with the
        // form.
        RkProjectChangeHeaderEntity entity = rkProjectChangeHeaderService.getInfo(id);
        if (entity != null) {
            // The form is mapped to a new entity with no id set here. The row to change is
            // identified by the path id, which is passed to update alongside it.
            RkProjectChangeHeaderEntity subentity = JsonUtil.getJsonToBean(rkProjectChangeHeaderUpForm, RkProjectChangeHeaderEntity.class);
            rkProjectChangeHeaderService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            // A missing id produces a failure result rather than an exception, and nothing is
            // written.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is looked up first because the service's delete takes the loaded entity
        // rather than the id.
        RkProjectChangeHeaderEntity entity = rkProjectChangeHeaderService.getInfo(id);
        if (entity != null) {
            rkProjectChangeHeaderService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
