/*
 * Serves REST endpoints for customer remark records: listing by customer and remark type, create,
 * read, update and delete. Each request goes through the injected CrmCustomerRemarkService. Forms
 * are copied into CrmCustomerRemarkEntity objects with JsonUtil, and entities are copied back into
 * CrmCustomerRemarkInfoVO for reads. Create, update and delete run under @DSTransactional from the
 * dynamic-datasource library. Delete does not remove the row; it marks it disabled through the
 * same update call.
 */
package com.zenrelix.crm.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerRemarkEntity;
import com.zenrelix.crm.model.crmcustomerremark.CrmCustomerRemarkCrForm;
import com.zenrelix.crm.model.crmcustomerremark.CrmCustomerRemarkInfoVO;
import com.zenrelix.crm.model.crmcustomerremark.CrmCustomerRemarkUpForm;
import com.zenrelix.crm.service.CrmCustomerRemarkService;
import com.zenrelix.system.permission.util.BaseDataUtil;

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
 * 客户备注信息
 *
 */
@Slf4j
@RestController
@Api(tags = "客户备注信息", value = "crm")
@RequestMapping("/api/crm/CrmCustomerRemark")
public class CrmCustomerRemarkController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * All reads and writes in this controller go through this service. The controller runs no
     * queries of its own.
     */
    @Autowired
    private CrmCustomerRemarkService crmCustomerRemarkService;

    /**
     * 客户备注列表
     *
     * @param customerId 客户主键
     * @param type       备注类型
     * @return
     */
    @GetMapping("listByCustomerId/{customerId}/{type}")
    public ActionResult listByCustomerId(@PathVariable("customerId") String customerId, @PathVariable("type") String type) {
        // Both path segments are passed to the service unchanged, so filtering by customer and
        // type happens there.
        return ActionResult.success(crmCustomerRemarkService.listByCustomerId(customerId, type));
    }

    /**
     * 添加客户备注
     *
     * @param crmCustomerRemarkCrForm 基本信息模型
     * @return ignore
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerRemarkCrForm crmCustomerRemarkCrForm) throws DataException {
        // The controller creates the primary key as a fresh UUID, so any id in the form is
        // replaced before saving.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // Form fields are copied by matching JSON property names, so only properties that exist on
        // both classes reach the entity.
        CrmCustomerRemarkEntity entity = JsonUtil.getJsonToBean(crmCustomerRemarkCrForm, CrmCustomerRemarkEntity.class);
        entity.setId(mainId);
        crmCustomerRemarkService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerRemarkInfoVO> info(@PathVariable("id") String id) {
        CrmCustomerRemarkEntity entity = crmCustomerRemarkService.getInfo(id);
        // The entity is converted the same way; fields the VO does not declare are left out of the
        // response.
        CrmCustomerRemarkInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerRemarkInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerRemarkInfoVO> detailInfo(@PathVariable("id") String id) {
        // This endpoint has the same lookup and mapping as the "/{id}" endpoint and returns the
        // same VO.
        CrmCustomerRemarkEntity entity = crmCustomerRemarkService.getInfo(id);
        CrmCustomerRemarkInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerRemarkInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新客户备注
     *
     * @param id                        主键值
     * @param crmCustomerRemarkUpForm 基本信息模型
     * @return ignore
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerRemarkUpForm crmCustomerRemarkUpForm) throws DataException {
        userProvider.get();
        // The lookup is only an existence check; its result is not merged with the form.
        CrmCustomerRemarkEntity entity = crmCustomerRemarkService.getInfo(id);
        if (entity != null) {
            CrmCustomerRemarkEntity subentity = JsonUtil.getJsonToBean(crmCustomerRemarkUpForm, CrmCustomerRemarkEntity.class);
            // The target record is chosen by the path id, because the entity built from the form
            // carries no id of its own.
            crmCustomerRemarkService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // A missing record gives a fail result, not an exception.
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除客户备注
     *
     * @param id 主键值
     * @return ignore
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        CrmCustomerRemarkEntity entity = crmCustomerRemarkService.getInfo(id);
        if (entity != null) {
            // Soft delete: enabledMark 0 together with the delete time and the deleting user's id
            // marks the row as removed while keeping it in the table.
            entity.setEnabledMark(0);
            entity.setDeleteTime(DateUtil.getNowDate());
            entity.setDeleteUserId(userProvider.get().getUserId());
            crmCustomerRemarkService.update(id, entity);
        }
        // Success is returned even when no record with this id was found.
        return ActionResult.success("删除成功");
    }
}
