/*
 * CRUD endpoints for visit photos. Every call goes through VisitPhotoService, the writes run under
 * @DSTransactional, and entities and forms are converted with JsonUtil. A create always gets a new
 * UUID as its id, an update fails when the id is unknown, and a delete succeeds whether or not the
 * row existed.
 */
package com.zenrelix.visit.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.VisitPhotoEntity;
import com.zenrelix.visit.model.visitphoto.VisitPhotoCrForm;
import com.zenrelix.visit.model.visitphoto.VisitPhotoInfoVO;
import com.zenrelix.visit.model.visitphoto.VisitPhotoUpForm;
import com.zenrelix.visit.service.VisitPhotoService;

import io.swagger.annotations.Api;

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
 * 拜访功能的拜访图片表
 *
 */
@Slf4j
@RestController
@Api(tags = "拜访功能的拜访图片表", value = "visit")
@RequestMapping("/api/visit/VisitPhoto")
public class VisitPhotoController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private VisitPhotoService visitPhotoService;
    
    
    /**
     * 添加
     *
     * @param visitPhotoCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VisitPhotoCrForm visitPhotoCrForm ) throws DataException {
        // The UUID is generated per request and set after conversion, so it replaces any id in the
        // form, and each post creates a separate photo row.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        VisitPhotoEntity entity = JsonUtil.getJsonToBean(visitPhotoCrForm, VisitPhotoEntity.class);
        entity.setId(mainId);
        visitPhotoService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<VisitPhotoInfoVO> info(@PathVariable("id") String id){
        VisitPhotoEntity entity = visitPhotoService.getInfo(id);
        VisitPhotoInfoVO vo = JsonUtil.getJsonToBean(entity, VisitPhotoInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<VisitPhotoInfoVO> detailInfo(@PathVariable("id") String id){
        // Like info, this returns only the converted entity; no related data is added.
        VisitPhotoEntity entity = visitPhotoService.getInfo(id);
        VisitPhotoInfoVO vo = JsonUtil.getJsonToBean(entity, VisitPhotoInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param visitPhotoUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VisitPhotoUpForm visitPhotoUpForm) throws DataException {
        userProvider.get();
        // The lookup guards the update, so an unknown id ends in a failure result and update is
        // never called for it.
        VisitPhotoEntity entity = visitPhotoService.getInfo(id);
        if(entity!= null) {
            // The row is chosen by the path id, which is passed alongside the entity built from
            // the form.
            VisitPhotoEntity subentity = JsonUtil.getJsonToBean(visitPhotoUpForm, VisitPhotoEntity.class);
            visitPhotoService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // The success message is returned even when no photo has this id, so repeating a delete
        // gives the same response.
        VisitPhotoEntity entity = visitPhotoService.getInfo(id);
        if(entity!= null){
            visitPhotoService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
