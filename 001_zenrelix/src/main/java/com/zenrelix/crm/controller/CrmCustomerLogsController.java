/*
 * Exposes REST endpoints under /api/crm/CrmCustomerLogs for listing, creating, reading, updating
 * and deleting customer log records. Each handler passes storage work to CrmCustomerLogsService
 * and uses JsonUtil to convert between request forms, entities and view objects. Write handlers
 * run inside dynamic-datasource transactions. Update and delete look the record up by id first and
 * branch on whether it exists. The controller holds no state of its own beyond the injected beans.
 */
package com.zenrelix.crm.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerLogsEntity;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsCrForm;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsInfoVO;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsListVO;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsPagination;
import com.zenrelix.crm.model.crmCustomerLogs.CrmCustomerLogsUpForm;
import com.zenrelix.crm.service.CrmCustomerLogsService;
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
 * 客户动态表
 *
 */
@RestController
@Api(tags = "客户动态表", value = "crm")
@RequestMapping("/api/crm/CrmCustomerLogs")
public class CrmCustomerLogsController {

    private static final Logger log = LoggerFactory.getLogger(CrmCustomerLogsController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerLogsService crmCustomerLogsService;

    /**
     * 列表
     *
     * @param crmCustomerLogsPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerLogsPagination crmCustomerLogsPagination) throws IOException {
        // The pagination object drives the query. The same instance is copied into the response's
        // pagination block afterwards, so anything the service sets on it during getList appears
        // in the returned page data.
        List<CrmCustomerLogsEntity> list = crmCustomerLogsService.getList(crmCustomerLogsPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (CrmCustomerLogsEntity entity : list) {
        }
        // Entities are converted to the list view type with JsonUtil before being placed in the
        // page result.
        List<CrmCustomerLogsListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerLogsListVO.class);
        //处理id字段转名称，若无需转或者为空可删除
        for (CrmCustomerLogsListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's pagination object is converted into a PaginationVO, which sits next to the
        // list so the caller gets the paging parameters back with the rows.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerLogsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param crmCustomerLogsCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerLogsCrForm crmCustomerLogsCrForm) throws DataException {
        // DSTransactional runs the save in a dynamic-datasource transaction, so if the service
        // throws, the insert is rolled back.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmCustomerLogsEntity entity = JsonUtil.getJsonToBean(crmCustomerLogsCrForm, CrmCustomerLogsEntity.class);
        // The id is generated on the server and assigned after the form is converted, so any id
        // carried in the form is overwritten by the new value.
        entity.setId(mainId);
        crmCustomerLogsService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerLogsInfoVO> info(@PathVariable("id") String id) {
        CrmCustomerLogsEntity entity = crmCustomerLogsService.getInfo(id);
        // The entity found by id is converted to the info view with JsonUtil and wrapped in a
        // success result.
        CrmCustomerLogsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerLogsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Performs the same lookup and conversion as info, so both endpoints return the same view for
     * a given id.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerLogsInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCustomerLogsEntity entity = crmCustomerLogsService.getInfo(id);
        CrmCustomerLogsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerLogsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param crmCustomerLogsUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerLogsUpForm crmCustomerLogsUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The existing row is loaded only to check that it exists. When nothing matches, the
        // handler returns a failure result and updates nothing.
        CrmCustomerLogsEntity entity = crmCustomerLogsService.getInfo(id);
        if (entity != null) {
            // The converted form carries no id. The target row is identified by the path id, which
            // is passed to update separately.
            CrmCustomerLogsEntity subentity = JsonUtil.getJsonToBean(crmCustomerLogsUpForm, CrmCustomerLogsEntity.class);
            crmCustomerLogsService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        CrmCustomerLogsEntity entity = crmCustomerLogsService.getInfo(id);
        // Deletion goes ahead only when a row was found. An unknown id skips the service call.
        if (entity != null) {
            crmCustomerLogsService.delete(entity);
        }
        // Success is returned whether or not a row matched, so deleting an unknown or already
        // deleted id is not reported as an error.
        return ActionResult.success("删除成功");
    }

}
