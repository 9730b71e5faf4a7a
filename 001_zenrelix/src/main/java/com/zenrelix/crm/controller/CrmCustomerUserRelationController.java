/*
 * Serves REST endpoints under /api/crm/CrmCustomerUserRelation that record which customers a user
 * follows: list, follow (create), read, update and unfollow (delete). Handlers pass work to
 * CrmCustomerUserRelationService and convert between forms, entity and view objects with JsonUtil.
 * Create looks up existing relations by customer id and saves a new row only when none is found,
 * filling in the current user, the creation time and an enabled mark of 0. Delete removes every
 * relation found for a customer id. Create, update and delete carry @DSTransactional from the
 * dynamic-datasource library. Create also holds an instance-wide lock so its check and save do not
 * interleave across concurrent calls on this controller object.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;
import com.zenrelix.crm.model.crmcustomeruserrelation.CrmCustomerUserRelationCrForm;
import com.zenrelix.crm.model.crmcustomeruserrelation.CrmCustomerUserRelationInfoVO;
import com.zenrelix.crm.model.crmcustomeruserrelation.CrmCustomerUserRelationListVO;
import com.zenrelix.crm.model.crmcustomeruserrelation.CrmCustomerUserRelationPagination;
import com.zenrelix.crm.model.crmcustomeruserrelation.CrmCustomerUserRelationUpForm;
import com.zenrelix.crm.service.CrmCustomerUserRelationService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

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
 * 客户和用户关联表
 */
@Slf4j
@RestController
@Api(tags = "客户和用户关联表", value = "crm")
@RequestMapping("/api/crm/CrmCustomerUserRelation")
public class CrmCustomerUserRelationController{

    /**
     * 列表
     *
     * @param crmCustomerUserRelationPagination 分页参数
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerUserRelationPagination crmCustomerUserRelationPagination) throws IOException {
        // The service applies the request's filters and paging; the same pagination object later
        // supplies the response's paging block.
        List<CrmCustomerUserRelationEntity> list = crmCustomerUserRelationService.getList(crmCustomerUserRelationPagination);
        for(CrmCustomerUserRelationEntity entity : list){

        }
        // The ListVO class decides which entity properties reach the client.
        List<CrmCustomerUserRelationListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerUserRelationListVO.class);
        for(CrmCustomerUserRelationListVO vo : listVO){

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging block is converted after getList has run, so it reflects the request object's
        // values at that moment.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerUserRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * An empty array serves only as a monitor object; as an instance field it serialises create
     * calls on this controller instance, not across separate processes.
     */
    private final Object $lock = new Object[0];
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerUserRelationService crmCustomerUserRelationService;

    /**
     * 创建
     *
     * @param crmCustomerUserRelationCrForm 实体对象
     * @return ignore
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerUserRelationCrForm crmCustomerUserRelationCrForm) throws DataException {
        // The existence check and the save below must stay inside this block; otherwise two
        // concurrent follows of the same customer could both find no row and both save.
        synchronized ($lock) {
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            CrmCustomerUserRelationEntity entity = JsonUtil.getJsonToBean(crmCustomerUserRelationCrForm, CrmCustomerUserRelationEntity.class);
            // The lookup is keyed only by customer id from the form, so any existing row for that
            // customer blocks creation, whichever user it belongs to.
            List<CrmCustomerUserRelationEntity> list = crmCustomerUserRelationService.getInfoByCustomerId(crmCustomerUserRelationCrForm.getCustomerId());
            // A non-empty result ends the request with a failure result and saves nothing.
            if (CollectionUtil.isNotEmpty(list)) {
                return ActionResult.fail("已关注过，无需重复关注");
            }
            // Server-side values are set after conversion, so they replace anything the form may
            // have mapped into these fields.
            entity.setId(mainId);
            entity.setUserId(userInfo.getUserId());
            entity.setCreatorTime(DateUtil.getNowDate());
            entity.setCreatorUserId(userInfo.getUserId());
            // Every new relation starts with an enabled mark of 0.
            entity.setEnabledMark(0);
            crmCustomerUserRelationService.save(entity);
            return ActionResult.success("关注成功");
        }
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerUserRelationInfoVO> info(@PathVariable("id") String id){
        // info and detailInfo do the same lookup and conversion and return the same InfoVO for a
        // given primary key.
        CrmCustomerUserRelationEntity entity = crmCustomerUserRelationService.getInfo(id);
        CrmCustomerUserRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerUserRelationInfoVO.class);
        return ActionResult.success(vo);
    }
    /**
     * 详情
     *
     * @param id 主键
     * @return ignore
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerUserRelationInfoVO> detailInfo(@PathVariable("id") String id){
        CrmCustomerUserRelationEntity entity = crmCustomerUserRelationService.getInfo(id);
        CrmCustomerUserRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerUserRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键
     * @param crmCustomerUserRelationUpForm 实体对象
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerUserRelationUpForm crmCustomerUserRelationUpForm) throws DataException {
        userProvider.get();
        // Loaded only to confirm that the row exists; the update itself uses the converted form.
        CrmCustomerUserRelationEntity entity = crmCustomerUserRelationService.getInfo(id);
        if(entity != null) {
            // A new entity built from the form alone goes to the service together with the path
            // id.
            CrmCustomerUserRelationEntity subentity = JsonUtil.getJsonToBean(crmCustomerUserRelationUpForm,CrmCustomerUserRelationEntity.class);
            crmCustomerUserRelationService.update(id,subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除(取消关注)
     * @param id 客户主键
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // The path id is treated as a customer id, not a relation id, so every relation row
        // returned for that customer is removed.
        List<CrmCustomerUserRelationEntity> list =  crmCustomerUserRelationService.getInfoByCustomerId(id);
        list.stream().forEach(entity->{
            crmCustomerUserRelationService.delete(entity);
        });
        // Success is reported even when the lookup returned no rows.
        return ActionResult.success("已取消关注");
    }
}
