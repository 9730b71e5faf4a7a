/*
 * Exposes REST endpoints for product version records under /api/crm/CrmProductVersion, passing
 * storage work to CrmProductVersionService and converting between forms, entities and view objects
 * with JsonUtil. The list and info reads replace the stored creator user id with the display value
 * from BaseDataUtil, while byProductIdList and detail return entity fields unchanged. Create,
 * update and delete run under @DSTransactional. Update and delete first load the record by id to
 * decide whether to act.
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
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionCrForm;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionInfoVO;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionPagination;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionUpForm;
import com.zenrelix.crm.service.CrmProductVersionService;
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
 * 产品版本表
 */
@RestController
@Api(tags = "产品版本管理", value = "crm")
@RequestMapping("/api/crm/CrmProductVersion")
public class CrmProductVersionController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductVersionService crmProductVersionService;

    /**
     * Runs the paged query, then copies the same pagination object into the response. Because the
     * copy happens after getList, the page metadata returned is whatever the request object holds
     * once the service has returned.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductVersionPagination crmProductVersionPagination) throws IOException {
        List<CrmProductVersionEntity> list = crmProductVersionService.getList(crmProductVersionPagination);
        //处理id字段转名称，若无需转或者为空可删除
        List<CrmProductVersionListVO> listVO = JsonUtil.getJsonToList(list, CrmProductVersionListVO.class);
        // Rewrites each creatorUserId in place, so the response field carries BaseDataUtil's
        // display value rather than the stored id.
        for (CrmProductVersionListVO crmProductVersionVO : listVO) {
            crmProductVersionVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(crmProductVersionVO.getCreatorUserId()));
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmProductVersionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductVersionCrForm crmProductVersionCrForm) throws DataException {
        // The id is generated here and set after conversion, so any id present in the form is
        // overwritten by the new UUID.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        //实体转化
        CrmProductVersionEntity entity = JsonUtil.getJsonToBean(crmProductVersionCrForm, CrmProductVersionEntity.class);
        entity.setId(mainId);
        //创建
        crmProductVersionService.save(entity);
        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<CrmProductVersionInfoVO> info(@PathVariable("id") String id) {
        CrmProductVersionEntity entity = crmProductVersionService.getInfo(id);
        // A missing record yields a fail result rather than an exception.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmProductVersionInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductVersionInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }

    @GetMapping("/byProductIdList/{id}")
    public ActionResult ByProductIdList(@PathVariable("id") String id) {
        // Returns the service's list for the given product id as it comes, with no pagination
        // wrapper and no creator translation.
        List<CrmProductVersionEntity> list = crmProductVersionService.getListByProductId(id);
        List<CrmProductVersionListVO> listVO = JsonUtil.getJsonToList(list, CrmProductVersionListVO.class);
        return ActionResult.success(listVO);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductVersionInfoVO> detailInfo(@PathVariable("id") String id) {
        // Unlike info, creatorUserId is left as the stored id here.
        CrmProductVersionEntity entity = crmProductVersionService.getInfo(id);
        CrmProductVersionInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductVersionInfoVO.class);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductVersionUpForm crmProductVersionUpForm) throws DataException {
        userProvider.get();
        // The stored entity is loaded only to confirm existence. The update itself is built solely
        // from the form and the path id.
        CrmProductVersionEntity entity = crmProductVersionService.getInfo(id);
        if (entity != null) {
            //实体转换
            CrmProductVersionEntity subentity = JsonUtil.getJsonToBean(crmProductVersionUpForm, CrmProductVersionEntity.class);
            crmProductVersionService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        CrmProductVersionEntity entity = crmProductVersionService.getInfo(id);
        // Delete reports success whether or not the id existed, so a repeated delete returns the
        // same result.
        if (entity != null) {
            crmProductVersionService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    private static final Logger log = LoggerFactory.getLogger(CrmProductVersionController.class);

}
