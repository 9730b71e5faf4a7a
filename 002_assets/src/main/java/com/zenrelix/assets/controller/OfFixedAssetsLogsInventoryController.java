/*
 * Serves REST endpoints for fixed-asset inventory log records: a paged list, create, two
 * single-record reads, update and delete. Each handler converts forms to entities and entities to
 * view objects by JSON round-trips through JsonUtil, and hands storage work to
 * OfFixedAssetsLogsInventoryService. The only state is the injected beans.
 */
package com.zenrelix.assets.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.assets.entity.OfFixedAssetsLogsInventoryEntity;
import com.zenrelix.assets.model.offixedassetslogsinventory.OfFixedAssetsLogsInventoryInfoVO;
import com.zenrelix.assets.model.offixedassetslogsinventory.OfFixedAssetsLogsInventoryListVO;
import com.zenrelix.assets.model.offixedassetslogsinventory.OfFixedAssetsLogsInventoryPagination;
import com.zenrelix.assets.model.offixedassetslogsinventory.OfFixedAssetsLogsInventoryUpForm;
import com.zenrelix.assets.model.offixedassetslogsinventory.OffixedassetslogsinventoryCrForm;
import com.zenrelix.assets.service.OfFixedAssetsLogsInventoryService;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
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
 * of_fixed_assets_logs_inventory
 *
 */
@Api(tags = "of_fixed_assets_logs_inventory", value = "assets")
@RestController
@RequestMapping("/api/assets/OfFixedAssetsLogsInventory")
public class OfFixedAssetsLogsInventoryController {

    private static final Logger log = LoggerFactory.getLogger(OfFixedAssetsLogsInventoryController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * create uses this to refuse a request that has no current user.
     */
    @Autowired
    private UserProvider userProvider;
    
    /**
     * Does all lookup, insert, update and delete work for these records.
     */
    @Autowired
    private OfFixedAssetsLogsInventoryService ofFixedAssetsLogsInventoryService;

    /**
     *getList
     * @param ofFixedAssetsLogsInventoryPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OfFixedAssetsLogsInventoryPagination ofFixedAssetsLogsInventoryPagination) throws IOException {
        //获取列表
        List<OfFixedAssetsLogsInventoryEntity> list = ofFixedAssetsLogsInventoryService.getList(ofFixedAssetsLogsInventoryPagination);
        // Entities become list VOs by matching property names.
        List<OfFixedAssetsLogsInventoryListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsLogsInventoryListVO.class);
        for (OfFixedAssetsLogsInventoryListVO vo : listVO) {
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination comes from the request object after getList has used it, so paging values set
        // during the query come back with the list.
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsLogsInventoryPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     *create
     * @param ofFixedAssetsLogsInventoryCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OffixedassetslogsinventoryCrForm ofFixedAssetsLogsInventoryCrForm) throws DataException {
        // A request with no current user is rejected before the form is mapped.
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空");
        }
        // Only form fields whose names match entity properties are carried over.
        OfFixedAssetsLogsInventoryEntity entity = JsonUtil.getJsonToBean(ofFixedAssetsLogsInventoryCrForm, OfFixedAssetsLogsInventoryEntity.class);
			    ofFixedAssetsLogsInventoryService.create(entity);
        return ActionResult.success("创建成功");
    }    
    
    
    /**
     * info
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OfFixedAssetsLogsInventoryInfoVO> info(@PathVariable("id") String id){
        // info and detailInfo run the same lookup and conversion under different paths.
        OfFixedAssetsLogsInventoryEntity entity = ofFixedAssetsLogsInventoryService.getInfo(id);
        OfFixedAssetsLogsInventoryInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsLogsInventoryInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsLogsInventoryInfoVO> detailInfo(@PathVariable("id")String id){
        OfFixedAssetsLogsInventoryEntity entity = ofFixedAssetsLogsInventoryService.getInfo(id);
        OfFixedAssetsLogsInventoryInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsLogsInventoryInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * update
     *
     * @param id                     
     * @param ofFixedAssetsLogsInventoryUpForm 
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id,@RequestBody @Valid OfFixedAssetsLogsInventoryUpForm ofFixedAssetsLogsInventoryUpForm) throws DataException {
        userProvider.get();
        // The record must exist before the update is applied; otherwise the request fails with no
        // write.
        OfFixedAssetsLogsInventoryEntity entity = ofFixedAssetsLogsInventoryService.getInfo(id);
        if (entity!=null){
            
        // The form becomes a separate entity, and the path id decides which record the service
        // updates.
        OfFixedAssetsLogsInventoryEntity subentity = JsonUtil.getJsonToBean(ofFixedAssetsLogsInventoryUpForm, OfFixedAssetsLogsInventoryEntity.class);
    			    ofFixedAssetsLogsInventoryService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id){
        // A missing id still reports success, so a repeated delete does not fail.
        OfFixedAssetsLogsInventoryEntity entity = ofFixedAssetsLogsInventoryService.getInfo(id);
        if(entity!= null){
            ofFixedAssetsLogsInventoryService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
