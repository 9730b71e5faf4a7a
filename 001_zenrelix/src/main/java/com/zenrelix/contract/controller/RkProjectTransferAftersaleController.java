/*
 * Exposes REST endpoints under /api/contract/RkProjectTransferAftersale to page, create, read,
 * update and delete one kind of record, and every read and write goes through
 * RkProjectTransferAftersaleService. JsonUtil copies request forms into entities and entities into
 * view objects; no field is mapped by hand. Create, update and delete run inside Spring
 * transactions. Update first checks that the record exists, while delete treats a missing record
 * as already done. Each endpoint wraps its payload in ActionResult.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectTransferAftersaleEntity;
import com.zenrelix.contract.model.rkprojecttransferaftersale.RkProjectTransferAftersaleCrForm;
import com.zenrelix.contract.model.rkprojecttransferaftersale.RkProjectTransferAftersaleInfoVO;
import com.zenrelix.contract.model.rkprojecttransferaftersale.RkProjectTransferAftersaleListVO;
import com.zenrelix.contract.model.rkprojecttransferaftersale.RkProjectTransferAftersalePagination;
import com.zenrelix.contract.model.rkprojecttransferaftersale.RkProjectTransferAftersaleUpForm;
import com.zenrelix.contract.service.RkProjectTransferAftersaleService;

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

@Api(tags = "项目移交售后" , value = "contract")
@RestController
@RequestMapping("/api/contract/RkProjectTransferAftersale")
public class RkProjectTransferAftersaleController {

    private static final Logger log = LoggerFactory.getLogger(RkProjectTransferAftersaleController.class);

    @Autowired
    private UserProvider userProvider;
    /**
     * All persistence goes through this service, and the controller keeps no request data in its
     * own fields between calls.
     */
    @Autowired
    private RkProjectTransferAftersaleService rkProjectTransferAftersaleService;

    /**
     * 列表
     *
     * @param rkProjectTransferAftersalePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectTransferAftersalePagination rkProjectTransferAftersalePagination) throws IOException {
        // The request body carries the paging and filter fields, and the service uses them to
        // return the rows of the requested page.
        List<RkProjectTransferAftersaleEntity> list = rkProjectTransferAftersaleService.getList(rkProjectTransferAftersalePagination);
        for(RkProjectTransferAftersaleEntity entity: list){
            
        }
        // JsonUtil copies each entity into a list view object, so only the fields that the view
        // class declares reach the client.
        List<RkProjectTransferAftersaleListVO> listVO =  JsonUtil.getJsonToList(list, RkProjectTransferAftersaleListVO.class);
        for(RkProjectTransferAftersaleListVO vo: listVO){
            
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // This is built after getList has run and from the same request object, so any paging
        // values the service wrote back onto that object appear in the response.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectTransferAftersalePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param rkProjectTransferAftersaleCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkProjectTransferAftersaleCrForm rkProjectTransferAftersaleCrForm) throws DataException {
        // Each create draws a new random id, so posting the same form twice stores two separate
        // records.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        RkProjectTransferAftersaleEntity entity = JsonUtil.getJsonToBean(rkProjectTransferAftersaleCrForm, RkProjectTransferAftersaleEntity.class);
        // The id is set after the JsonUtil copy, so this generated id replaces any id that came
        // over from the form.
        entity.setId(mainId);
        rkProjectTransferAftersaleService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectTransferAftersaleInfoVO> info(@PathVariable("id") String id) {
        // Looks the record up by primary key and copies the result as it is into the info view
        // object.
        RkProjectTransferAftersaleEntity entity = rkProjectTransferAftersaleService.getInfo(id);
        RkProjectTransferAftersaleInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectTransferAftersaleInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     *  信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectTransferAftersaleInfoVO> detailInfo(@PathVariable("id") String id) {
        // This uses the same lookup and conversion as the /{id} endpoint, so both paths return
        // identical data for a given id.
        RkProjectTransferAftersaleEntity entity = rkProjectTransferAftersaleService.getInfo(id);
        RkProjectTransferAftersaleInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectTransferAftersaleInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键值
     * @param rkProjectTransferAftersaleUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectTransferAftersaleUpForm rkProjectTransferAftersaleUpForm) throws DataException {
        userProvider.get();
        // The existing record is fetched only to confirm that it exists, and its current values
        // are not merged into the update.
        RkProjectTransferAftersaleEntity entity = rkProjectTransferAftersaleService.getInfo(id);
        if (entity != null) {
            // The update entity is built only from the form and gets no id here, so the path id
            // passed beside it tells the service which row to change.
            RkProjectTransferAftersaleEntity subentity = JsonUtil.getJsonToBean(rkProjectTransferAftersaleUpForm, RkProjectTransferAftersaleEntity.class);
            rkProjectTransferAftersaleService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // This is reached when no record matches the id, and nothing is written.
        return ActionResult.fail("更新失败，数据不存在");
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
        RkProjectTransferAftersaleEntity entity = rkProjectTransferAftersaleService.getInfo(id);
        // The lookup guards the delete call, so an id with no record skips the delete instead of
        // passing null to the service.
        if (entity != null) {
            rkProjectTransferAftersaleService.delete(entity);
        }
        // Returned whether or not a record was found, so deleting an id that is already gone still
        // reports success.
        return ActionResult.success("删除成功");
    }

}
