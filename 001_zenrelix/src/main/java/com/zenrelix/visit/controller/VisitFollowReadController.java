/*
 * CRUD endpoints for visit-record read entries, each delegating to VisitFollowReadService. Create,
 * update and delete carry @DSTransactional from the dynamic-datasource library, so each write runs
 * in a transaction. Reads convert the stored entity to VisitFollowReadInfoVO through JsonUtil.
 * Update looks the record up first and returns a failure result when it is absent, while delete
 * reports success either way.
 */
package com.zenrelix.visit.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.VisitFollowReadEntity;
import com.zenrelix.visit.model.visitfollowread.VisitFollowReadCrForm;
import com.zenrelix.visit.model.visitfollowread.VisitFollowReadInfoVO;
import com.zenrelix.visit.model.visitfollowread.VisitFollowReadUpForm;
import com.zenrelix.visit.service.VisitFollowReadService;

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
 * 拜访记录阅读表
 *
 */
@Slf4j
@RestController
@Api(tags = "拜访记录阅读表", value = "visit")
@RequestMapping("/api/visit/VisitFollowRead")
public class VisitFollowReadController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private VisitFollowReadService visitFollowReadService;
    
    
    /**
     * 添加
     *
     * @param visitFollowReadCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VisitFollowReadCrForm visitFollowReadCrForm ) throws DataException {
        // Every create gets a fresh UUID. setId runs after the form is converted, so any id
        // carried in the form is overwritten, and posting the same form twice makes two rows.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        VisitFollowReadEntity entity = JsonUtil.getJsonToBean(visitFollowReadCrForm, VisitFollowReadEntity.class);
        entity.setId(mainId);
        visitFollowReadService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<VisitFollowReadInfoVO> info(@PathVariable("id") String id){
        VisitFollowReadEntity entity = visitFollowReadService.getInfo(id);
        VisitFollowReadInfoVO vo = JsonUtil.getJsonToBean(entity, VisitFollowReadInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<VisitFollowReadInfoVO> detailInfo(@PathVariable("id") String id){
        // This returns the same result as info; nothing related is joined in for the detail view.
        VisitFollowReadEntity entity = visitFollowReadService.getInfo(id);
        VisitFollowReadInfoVO vo = JsonUtil.getJsonToBean(entity, VisitFollowReadInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param visitFollowReadUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VisitFollowReadUpForm visitFollowReadUpForm) throws DataException {
        userProvider.get();
        // Existence is checked before the update, so an unknown id yields a failure result instead
        // of reaching update.
        VisitFollowReadEntity entity = visitFollowReadService.getInfo(id);
        if(entity!= null) {
            // The path id, not any id inside the form, selects the row passed to update.
            VisitFollowReadEntity subentity = JsonUtil.getJsonToBean(visitFollowReadUpForm, VisitFollowReadEntity.class);
            visitFollowReadService.update(id, subentity);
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
        // A missing id still gets the success message, so the response does not show whether a row
        // was removed.
        VisitFollowReadEntity entity = visitFollowReadService.getInfo(id);
        if(entity!= null){
            visitFollowReadService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
