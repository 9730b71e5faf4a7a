/*
 * Exposes REST endpoints under /api/crm/CrmCustomerUserPointsTrends to list, create, read, update
 * and delete customer points change records. Each handler passes storage work to
 * CrmCustomerUserPointsTrendsService. It uses JsonUtil to convert between request forms, the
 * entity and the response view objects, and wraps every result in ActionResult. Create, update and
 * delete are annotated with Spring's @Transactional, so the service calls inside each one share a
 * single transaction. The controller holds no state beyond its two injected collaborators.
 */
package com.zenrelix.crm.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerUserPointsTrendsEntity;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsCrForm;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsInfoVO;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsListVO;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsPagination;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsUpForm;
import com.zenrelix.crm.service.CrmCustomerUserPointsTrendsService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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

/**
 * 客户积分变动记录
 */
@Slf4j
@RestController
@Api(tags = "客户积分变动记录", value = "crm")
@RequestMapping("/api/crm/CrmCustomerUserPointsTrends")
public class CrmCustomerUserPointsTrendsController{

    /**
     * Supplies the current request's user; create and update call it but do not use the result.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Backing service for every lookup, save, update and delete in this controller.
     */
    @Autowired
    private CrmCustomerUserPointsTrendsService crmCustomerUserPointsTrendsService;

    /**
     * 列表
     *
     * @param crmCustomerUserPointsTrendsPagination 分页参数
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerUserPointsTrendsPagination crmCustomerUserPointsTrendsPagination) throws IOException {
        // Fetches the entities that match the filters and paging carried by the request; the same
        // pagination object is reused below to build the response's paging block.
        List<CrmCustomerUserPointsTrendsEntity> list = crmCustomerUserPointsTrendsService.getList(crmCustomerUserPointsTrendsPagination);
        for(CrmCustomerUserPointsTrendsEntity entity : list){

        }
        // JsonUtil builds the list view objects from the entities, so the ListVO class decides
        // which entity properties reach the client.
        List<CrmCustomerUserPointsTrendsListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerUserPointsTrendsListVO.class);
        for(CrmCustomerUserPointsTrendsListVO vo : listVO){

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging block is converted from the request object after getList has run, so it
        // echoes whatever paging values that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerUserPointsTrendsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param crmCustomerUserPointsTrendsCrForm 实体对象
     * @return ignore
     */

    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid CrmCustomerUserPointsTrendsCrForm crmCustomerUserPointsTrendsCrForm) throws DataException {
        // A fresh random id is generated for every create, so the client never chooses the primary
        // key.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        CrmCustomerUserPointsTrendsEntity entity = JsonUtil.getJsonToBean(crmCustomerUserPointsTrendsCrForm, CrmCustomerUserPointsTrendsEntity.class);
        // Set after the form is converted, so the generated id replaces any id the conversion may
        // have copied in.
        entity.setId(mainId);
        crmCustomerUserPointsTrendsService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerUserPointsTrendsInfoVO> info(@PathVariable("id") String id){
        // info and detailInfo do the same lookup and conversion, so both return the same InfoVO
        // for a given primary key.
        CrmCustomerUserPointsTrendsEntity entity = crmCustomerUserPointsTrendsService.getInfo(id);
        CrmCustomerUserPointsTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerUserPointsTrendsInfoVO.class);
        return ActionResult.success(vo);
    }
    /**
     * 详情
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerUserPointsTrendsInfoVO> detailInfo(@PathVariable("id") String id){
        CrmCustomerUserPointsTrendsEntity entity = crmCustomerUserPointsTrendsService.getInfo(id);
        CrmCustomerUserPointsTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerUserPointsTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键
     * @param crmCustomerUserPointsTrendsUpForm 实体对象
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerUserPointsTrendsUpForm crmCustomerUserPointsTrendsUpForm) throws DataException {
        userProvider.get();
        // This load only confirms that the record exists; the loaded entity is not passed to the
        // update.
        CrmCustomerUserPointsTrendsEntity entity = crmCustomerUserPointsTrendsService.getInfo(id);
        if(entity != null) {
            // A new entity is built from the form alone and handed to the service together with
            // the path id, which decides how the values are applied.
            CrmCustomerUserPointsTrendsEntity subentity = JsonUtil.getJsonToBean(crmCustomerUserPointsTrendsUpForm,CrmCustomerUserPointsTrendsEntity.class);
            crmCustomerUserPointsTrendsService.update(id,subentity);
            return ActionResult.success("更新成功");
        }
        // A missing id produces a failure result here rather than an exception.
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     * @param id 主键
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id){
        // Deletes only when the lookup finds a record.
        CrmCustomerUserPointsTrendsEntity entity = crmCustomerUserPointsTrendsService.getInfo(id);
        if(entity!=null){
            crmCustomerUserPointsTrendsService.delete(entity);
        }
        // The same success message is returned whether or not the id matched a record, so
        // repeating a delete gives the same response.
        return ActionResult.success("删除成功");
    }
}
