/*
 * Exposes lead-management settings records over REST as a paged list, two single-record reads that
 * do the same thing, and an update. Every path goes through CrmLeadSettingsService and moves data
 * between entities and view or form objects by JSON copying with JsonUtil. Unlike the follow-up
 * controller, no ids or codes are turned into names.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmLeadSettingsEntity;
import com.zenrelix.crm.model.crmleadsettings.CrmLeadSettingsInfoVO;
import com.zenrelix.crm.model.crmleadsettings.CrmLeadSettingsListVO;
import com.zenrelix.crm.model.crmleadsettings.CrmLeadSettingsPagination;
import com.zenrelix.crm.model.crmleadsettings.CrmLeadSettingsUpForm;
import com.zenrelix.crm.service.CrmLeadSettingsService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 客户管理设置
 *
 */
@RestController
@Api(tags = "客户管理设置", value = "crm")
@RequestMapping("/api/crm/CrmLeadSettings")
public class CrmLeadSettingsController {
    private static final Logger log = LoggerFactory.getLogger(CrmLeadSettingsController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmLeadSettingsService crmleadsettingsService;

    /**
     * 列表
     *
     * @param crmleadsettingsPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmLeadSettingsPagination crmleadsettingsPagination) throws IOException {
        // Entities go to the view objects unchanged, with no name lookups.
        List<CrmLeadSettingsEntity> list = crmleadsettingsService.getList(crmleadsettingsPagination);
        List<CrmLeadSettingsListVO> listVO = JsonUtil.getJsonToList(list, CrmLeadSettingsListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination is copied after the service call, so the response carries its state as it
        // stands after getList.
        PaginationVO page = JsonUtil.getJsonToBean(crmleadsettingsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmLeadSettingsInfoVO> info(@PathVariable("id") String id){
        // There is no not-found branch here: whatever getInfo returns is copied and wrapped as
        // success.
        CrmLeadSettingsEntity entity = crmleadsettingsService.getInfo(id);
        CrmLeadSettingsInfoVO vo=JsonUtil.getJsonToBean(entity, CrmLeadSettingsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmLeadSettingsInfoVO> detailInfo(@PathVariable("id") String id){
        // Same steps and result as info.
        CrmLeadSettingsEntity entity = crmleadsettingsService.getInfo(id);
        CrmLeadSettingsInfoVO vo=JsonUtil.getJsonToBean(entity, CrmLeadSettingsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键值
     * @param crmleadsettingsUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmLeadSettingsUpForm crmleadsettingsUpForm) throws DataException {
        userProvider.get();
        // The record is read only to confirm that it exists. The loaded entity is not passed on,
        // and update receives a new entity built from the form.
        CrmLeadSettingsEntity entity = crmleadsettingsService.getInfo(id);
        if(entity!=null) {
            // A non-empty dicValueList replaces dicValue with its values joined by commas. If the
            // list is null or empty, the form's dicValue is kept as sent.
            if(!ObjectUtil.isEmpty(crmleadsettingsUpForm.getDicValueList())){
                // Example: a dicValueList of ["a", "b"] becomes dicValue "a,b".
                crmleadsettingsUpForm.setDicValue(CollectionUtil.join(crmleadsettingsUpForm.getDicValueList(), ","));
            }
            // The fresh entity holds only what the form carries, and fields the form lacks stay
            // null in it.
            CrmLeadSettingsEntity subentity= JsonUtil.getJsonToBean(crmleadsettingsUpForm, CrmLeadSettingsEntity.class);
            // The path id selects the row, and any id in the body has no say in which row is
            // chosen.
            crmleadsettingsService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // For an unknown id nothing is written, and only this failure message returns.
        return ActionResult.fail("更新失败，数据不存在");
    }

}
