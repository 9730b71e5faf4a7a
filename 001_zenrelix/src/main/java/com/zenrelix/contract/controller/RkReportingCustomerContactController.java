/*
 * Handles REST endpoints under /api/contract/RkReportingCustomerContact for a paged list,
 * creating, reading, updating and deleting contact records. Create and update pass the validated
 * forms unchanged to RkReportingCustomerContactService, which builds the entity and picks the id.
 * Each write endpoint wraps its service work in @DSTransactional, and read endpoints return view
 * objects that JsonUtil copies from the stored entities.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkReportingCustomerContactEntity;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactCrForm;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactInfoVO;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactListVO;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactPagination;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactUpForm;
import com.zenrelix.contract.service.RkReportingCustomerContactService;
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

@Api(tags = "商机客户联系人" , value = "contract")
@RestController
@RequestMapping("/api/contract/RkReportingCustomerContact")
public class RkReportingCustomerContactController {

    private static final Logger log = LoggerFactory.getLogger(RkReportingCustomerContactController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * This service carries every lookup, save, update and delete that the endpoints perform.
     */
    @Autowired
    private RkReportingCustomerContactService rkReportingCustomerContactService;

    /**
     * 列表
     *
     * @param rkReportingCustomerContactPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkReportingCustomerContactPagination rkReportingCustomerContactPagination) throws IOException {
        // The request body carries the page and filter values, and the service applies them when
        // it builds the returned list.
        List<RkReportingCustomerContactEntity> list = rkReportingCustomerContactService.getList(rkReportingCustomerContactPagination);
        for(RkReportingCustomerContactEntity entity: list){
            
        }
        // The JsonUtil conversion to list view objects decides which entity fields are sent back.
        List<RkReportingCustomerContactListVO> listVO =  JsonUtil.getJsonToList(list, RkReportingCustomerContactListVO.class);
        for(RkReportingCustomerContactListVO vo: listVO){
            
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is copied only after the query, so any changes the service made to
        // it during getList are kept in the response.
        PaginationVO page = JsonUtil.getJsonToBean(rkReportingCustomerContactPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param rkReportingCustomerContactCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkReportingCustomerContactCrForm rkReportingCustomerContactCrForm) throws DataException {
        // Passes the form to the service unchanged, and id generation and saving happen there
        // within this call's transaction.
        rkReportingCustomerContactService.create(rkReportingCustomerContactCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkReportingCustomerContactInfoVO> info(@PathVariable("id") String id) {
        // Loads the entity by primary key and returns a field-by-field JsonUtil copy of it as the
        // info view.
        RkReportingCustomerContactEntity entity = rkReportingCustomerContactService.getInfo(id);
        RkReportingCustomerContactInfoVO vo = JsonUtil.getJsonToBean(entity, RkReportingCustomerContactInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     *  信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkReportingCustomerContactInfoVO> detailInfo(@PathVariable("id") String id) {
        // Shares both the lookup and the conversion with the /{id} endpoint, so the two paths
        // cannot return different data.
        RkReportingCustomerContactEntity entity = rkReportingCustomerContactService.getInfo(id);
        RkReportingCustomerContactInfoVO vo = JsonUtil.getJsonToBean(entity, RkReportingCustomerContactInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键值
     * @param rkReportingCustomerContactUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkReportingCustomerContactUpForm rkReportingCustomerContactUpForm) throws DataException {
        // The form and path id go straight to the service with no lookup first, and success is
        // reported unless the service throws.
        rkReportingCustomerContactService.update(id, rkReportingCustomerContactUpForm);
        return ActionResult.success("更新成功");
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
        RkReportingCustomerContactEntity entity = rkReportingCustomerContactService.getInfo(id);
        // Only an existing record is passed to the delete, so an id with no record never reaches
        // the service's delete.
        if (entity != null) {
            rkReportingCustomerContactService.delete(entity);
        }
        // Sent whether or not anything was removed, so clients get the same answer for a missing
        // id as for a real delete.
        return ActionResult.success("删除成功");
    }

}
