/*
 * Exposes paged list, create, info, detail, update and delete endpoints for customer–company
 * relation records, backed by `crmCustomerCompanyRelationService`. Forms, entities and VOs are
 * converted into one another by JSON copying through `JsonUtil`, with no name resolution. Create,
 * update and delete run under `@DSTransactional`, so their service calls share one transaction.
 */
package com.zenrelix.crm.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerCompanyRelationEntity;
import com.zenrelix.crm.model.crmcustomercompanyrelation.CrmCustomerCompanyRelationCrForm;
import com.zenrelix.crm.model.crmcustomercompanyrelation.CrmCustomerCompanyRelationInfoVO;
import com.zenrelix.crm.model.crmcustomercompanyrelation.CrmCustomerCompanyRelationListVO;
import com.zenrelix.crm.model.crmcustomercompanyrelation.CrmCustomerCompanyRelationPagination;
import com.zenrelix.crm.model.crmcustomercompanyrelation.CrmCustomerCompanyRelationUpForm;
import com.zenrelix.crm.service.CrmCustomerCompanyRelationService;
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
 * 公司客户关联表
 */
@RestController
@Api(tags = "公司客户关联表",value = "crm")
@RequestMapping("/api/crm/CrmCustomerCompanyRelation")
public class CrmCustomerCompanyRelationController {
    private static final Logger log = LoggerFactory.getLogger(CrmCustomerCompanyRelationController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmCustomerCompanyRelationService crmCustomerCompanyRelationService;


    /**
     * Returns the queried entities copied into list VOs, unchanged, together with the paging
     * fields copied from the request object after the query.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerCompanyRelationPagination crmCustomerCompanyRelationPagination) throws IOException {
        List<CrmCustomerCompanyRelationEntity> list = crmCustomerCompanyRelationService.getList(crmCustomerCompanyRelationPagination);

        for (CrmCustomerCompanyRelationEntity entity : list){
        }
        List<CrmCustomerCompanyRelationListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerCompanyRelationListVO.class);
        for (CrmCustomerCompanyRelationListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page =JsonUtil.getJsonToBean(crmCustomerCompanyRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * The id is generated on the server rather than taken from the form.
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerCompanyRelationCrForm crmCustomerCompanyRelationCrForm) throws DataException {
        String mainId = RandomUtil.uuId ();
        userProvider.get();
        //主表实体
        CrmCustomerCompanyRelationEntity entity= JsonUtil.getJsonToBean(crmCustomerCompanyRelationCrForm, CrmCustomerCompanyRelationEntity.class);
        // Setting the id after the copy overwrites any id that came in with the form, so every
        // create inserts a new row.
        entity.setId(mainId);
        crmCustomerCompanyRelationService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * Returns the entity copied into the info VO with no existence check. Detail below does the
     * same and returns the same shape.
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerCompanyRelationInfoVO> info(@PathVariable("id") String id) {
        CrmCustomerCompanyRelationEntity entity = crmCustomerCompanyRelationService.getInfo(id);
        CrmCustomerCompanyRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerCompanyRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerCompanyRelationInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCustomerCompanyRelationEntity entity = crmCustomerCompanyRelationService.getInfo(id);
        CrmCustomerCompanyRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerCompanyRelationInfoVO.class);

        return ActionResult.success(vo);
    }


    /**
     * Checks that the record exists before updating. The form is copied into a fresh entity and
     * the id is passed to the service separately, and an unknown id yields a failure message
     * instead of an insert.
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerCompanyRelationUpForm crmCustomerCompanyRelationUpForm) throws DataException {
        userProvider.get();
        CrmCustomerCompanyRelationEntity entity = crmCustomerCompanyRelationService.getInfo(id);
        if (entity != null) {
            CrmCustomerCompanyRelationEntity subentity = JsonUtil.getJsonToBean(crmCustomerCompanyRelationUpForm, CrmCustomerCompanyRelationEntity.class);
            crmCustomerCompanyRelationService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * Looks the record up first and deletes it only if found, yet reports success in both cases.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        CrmCustomerCompanyRelationEntity entity = crmCustomerCompanyRelationService.getInfo(id);
        if (entity != null) {
            crmCustomerCompanyRelationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
