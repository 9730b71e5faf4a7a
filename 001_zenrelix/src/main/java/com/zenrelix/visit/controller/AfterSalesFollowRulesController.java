/*
 * Serves REST endpoints for follow-up rules, handing storage to the rules service and wrapping
 * results in ActionResult. The list endpoint translates stored codes into names in two passes. The
 * template is replaced on the entities before the JSON copy, while creator, company and rule type
 * names go onto the VOs afterwards. Create and update read the service's boolean inverted, so a
 * true result becomes a failure response. Info returns stored values as copied, while detail also
 * translates the template.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesFollowRulesEntity;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesCrForm;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesInfoVO;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesListVO;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesPagination;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesUpForm;
import com.zenrelix.visit.service.AfterSalesFollowRulesService;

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
 * 随访规则
 */
@RestController
@Api(tags = "随访规则", value = "visit")
@RequestMapping("/api/visit/AfterSalesFollowRules")
public class AfterSalesFollowRulesController {

    private static final Logger log = LoggerFactory.getLogger(AfterSalesFollowRulesController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesFollowRulesService afterSalesFollowRulesService;

    /**
     * 列表
     *
     * @param afterSalesFollowRulesPagination 分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesFollowRulesPagination afterSalesFollowRulesPagination) throws IOException {

        List<AfterSalesFollowRulesEntity> list = afterSalesFollowRulesService.getList(afterSalesFollowRulesPagination);
        // 处理id字段转名称
        for (AfterSalesFollowRulesEntity entity : list) {
            // The template code is overwritten on the entity itself with its dictionary name
            // before conversion, so the list VO receives the name in the template field and the
            // code is no longer present.
            entity.setAfterSalesTemplate(baseDataUtil.getDictName(entity.getAfterSalesTemplate(),"629278008015848453"));
        }
        // The JSON copy runs after the template pass, which is why that translation must happen on
        // the entities first.
        List<AfterSalesFollowRulesListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesFollowRulesListVO.class);
        for(AfterSalesFollowRulesListVO vo : listVO) {
            // Here the creator id is kept and the display value goes into a separate
            // creatorUserName field.
            vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            // Company is resolved only when an id is present; otherwise companyName stays as the
            // copy left it.
            if (StrUtil.isNotEmpty(vo.getCompanyId())) {
                vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
            }
            // Rule type is looked up in the dictionary keyed by "rulesType" and written to its own
            // name field, leaving rulesType itself as stored.
            vo.setRulesTypeName(baseDataUtil.getDictName(vo.getRulesType(),"rulesType"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copied from the request object after getList has run, so the response carries the page
        // values it holds at that point.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesFollowRulesPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /**
     * 创建
     *
     * @param afterSalesFollowRulesCrForm 表单对象
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid AfterSalesFollowRulesCrForm afterSalesFollowRulesCrForm) throws DataException {
        // Per the failure message, true means a rule for the same follow-up type already exists,
        // and the create is reported as failed.
        boolean b = afterSalesFollowRulesService.create(afterSalesFollowRulesCrForm);
        if (b) {
            return ActionResult.fail("随访类型规则已存在，不能新增！");
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesFollowRulesInfoVO> info(@PathVariable("id") String id) {
        //封装返回
        AfterSalesFollowRulesEntity entity = afterSalesFollowRulesService.getInfo(id);
        // No dictionary translation happens here, so the template field holds the stored code,
        // unlike the detail endpoint.
        AfterSalesFollowRulesInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesFollowRulesInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesFollowRulesInfoVO> detailInfo(@PathVariable("id") String id) {
        //封装返回
        AfterSalesFollowRulesEntity entity = afterSalesFollowRulesService.getInfo(id);
        AfterSalesFollowRulesInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesFollowRulesInfoVO.class);
        // The null check keeps the translation from running when the copy yields no VO; a null VO
        // is still returned as success.
        if (vo != null) {
            vo.setAfterSalesTemplate(baseDataUtil.getDictName(vo.getAfterSalesTemplate(),"629278008015848453"));
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                            主键值
     * @param afterSalesFollowRulesUpForm 表单对象
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesFollowRulesUpForm afterSalesFollowRulesUpForm) throws DataException {
        // A true result is the not-found outcome, which is reported as a failure.
        boolean update = afterSalesFollowRulesService.update(id, afterSalesFollowRulesUpForm);
        if (update) {
            return ActionResult.fail("数据不存在，更新失败");
        }
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deletion is by entity, so the rule is loaded first; an unknown id skips the delete and
        // still reports success.
        AfterSalesFollowRulesEntity entity = afterSalesFollowRulesService.getInfo(id);
        if (entity != null) {
            afterSalesFollowRulesService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
