/*
 * Provides REST endpoints under /api/crm/CrmCustomerOpportunityRelation to list, create, read,
 * update and delete relation records, plus a batch delete that takes a comma-separated list of
 * ids. Every handler passes storage work to CrmCustomerOpportunityRelationService and uses
 * JsonUtil to convert between forms, entities and view objects. Batch delete calls the single
 * delete handler once per id, so both behave the same on ids that match nothing: such ids are
 * skipped with no error.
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
import com.zenrelix.crm.entity.CrmCustomerOpportunityRelationEntity;
import com.zenrelix.crm.model.crmcustomeropportunityrelation.CrmCustomerOpportunityRelationCrForm;
import com.zenrelix.crm.model.crmcustomeropportunityrelation.CrmCustomerOpportunityRelationInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunityrelation.CrmCustomerOpportunityRelationListVO;
import com.zenrelix.crm.model.crmcustomeropportunityrelation.CrmCustomerOpportunityRelationPagination;
import com.zenrelix.crm.model.crmcustomeropportunityrelation.CrmCustomerOpportunityRelationUpForm;
import com.zenrelix.crm.service.CrmCustomerOpportunityRelationService;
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
 * 商机产品分类
 *
 */
@RestController
@Api(tags = "商机产品分类", value = "crm")
@RequestMapping("/api/crm/CrmCustomerOpportunityRelation")
public class CrmCustomerOpportunityRelationController {

    private static final Logger log = LoggerFactory.getLogger(CrmCustomerOpportunityRelationController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerOpportunityRelationService crmCustomerOpportunityRelationService;

    /**
     * 列表
     *
     * @param crmCustomerOpportunityRelationPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerOpportunityRelationPagination crmCustomerOpportunityRelationPagination) throws IOException {
        // The pagination object drives the query and is later copied into the response's
        // pagination block, so values the service sets on it during getList are echoed back.
        List<CrmCustomerOpportunityRelationEntity> list = crmCustomerOpportunityRelationService.getList(crmCustomerOpportunityRelationPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (CrmCustomerOpportunityRelationEntity entity : list) {
        }
        // Entities are converted to the list view type with JsonUtil before being placed in the
        // page result.
        List<CrmCustomerOpportunityRelationListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerOpportunityRelationListVO.class);
        //处理id字段转名称，若无需转或者为空可删除
        for (CrmCustomerOpportunityRelationListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerOpportunityRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param crmCustomerOpportunityRelationCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerOpportunityRelationCrForm crmCustomerOpportunityRelationCrForm) throws DataException {
        // The server generates the id. It is assigned to the entity after conversion, which
        // replaces any id the form carried.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityRelationEntity entity = JsonUtil.getJsonToBean(crmCustomerOpportunityRelationCrForm, CrmCustomerOpportunityRelationEntity.class);
        entity.setId(mainId);
        // DSTransactional wraps the save in a dynamic-datasource transaction, so if the service
        // throws, the insert is rolled back.
        crmCustomerOpportunityRelationService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 批量删除
     *
     * @param ids 主键
     * @return 返回操作结果
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // String.split drops trailing empty pieces. For example, "a,b" gives two ids, "a,,b" gives
        // three (the middle one empty), and "," gives an empty array.
        String[] idList = ids.split(",");
        int i = 0;
        for (String allId : idList) {
            // delete is called directly on this instance, not through the Spring proxy, so its own
            // DSTransactional annotation is not applied again. Every per-id deletion runs inside
            // batchRemove's single transaction, and an exception on one id rolls back the
            // deletions made before it.
            delete(allId);
            i++;
        }
        // i counts the ids visited, not rows actually removed, because delete returns success even
        // for unknown ids. It is zero only when split produced no elements, as with an input made
        // only of commas.
        if (i == 0) {
            return ActionResult.fail("删除失败");
        } else {
            return ActionResult.success("删除成功");
        }

    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerOpportunityRelationInfoVO> info(@PathVariable("id") String id) {
        CrmCustomerOpportunityRelationEntity entity = crmCustomerOpportunityRelationService.getInfo(id);
        // The entity found by id is converted to the info view with JsonUtil.
        CrmCustomerOpportunityRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerOpportunityRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Performs the same lookup and conversion as info, so both paths return the same view for a
     * given id.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerOpportunityRelationInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCustomerOpportunityRelationEntity entity = crmCustomerOpportunityRelationService.getInfo(id);
        CrmCustomerOpportunityRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerOpportunityRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param crmCustomerOpportunityRelationUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerOpportunityRelationUpForm crmCustomerOpportunityRelationUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The existing row is loaded only to confirm it exists. When nothing matches, a failure
        // result is returned and nothing is written.
        CrmCustomerOpportunityRelationEntity entity = crmCustomerOpportunityRelationService.getInfo(id);
        if (entity != null) {
            // The converted form carries no id. The target row is named by the path id passed to
            // update.
            CrmCustomerOpportunityRelationEntity subentity = JsonUtil.getJsonToBean(crmCustomerOpportunityRelationUpForm, CrmCustomerOpportunityRelationEntity.class);
            crmCustomerOpportunityRelationService.update(id, subentity);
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
        CrmCustomerOpportunityRelationEntity entity = crmCustomerOpportunityRelationService.getInfo(id);
        // Only a found entity is handed to the service. An unknown id skips deletion, which lets
        // batchRemove pass any mix of valid and invalid ids.
        if (entity != null) {
            crmCustomerOpportunityRelationService.delete(entity);
        }
        // Success is returned whether or not a row matched, so repeated or unknown deletes are not
        // reported as errors.
        return ActionResult.success("删除成功");
    }

}
