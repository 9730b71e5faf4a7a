/*
 * Exposes REST endpoints for the batch bonus audit workflow form: create, update, a
 * flow-initialisation preview and a detail read. Create and update first write the form through
 * OaBonusAuditService and then pass the same form, its record id and its status to
 * FlowUtil.saveOrSubmit, so a draft save and a submission go through one code path. Both write
 * endpoints carry @DSTransactional, so the record write and the flow call sit in one
 * dynamic-datasource transaction and an exception from either leaves the method. Init and info
 * only read through the service and wrap its view object in a success result.
 */
package com.zenrelix.bonus.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.bonus.entity.OaBonusAuditEntity;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditCrForm;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditInfoVO;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditUpForm;
import com.zenrelix.bonus.service.OaBonusAuditService;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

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
 * 奖金审核流程表（批量）
 */
@RestController
@Api(tags = "奖金审核流程表（批量）", value = "bonus")
@RequestMapping("/api/bonus/OaBonusAudit")
public class OaBonusAuditController {
    private static final Logger log = LoggerFactory.getLogger(OaBonusAuditController.class);
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Every endpoint delegates its persistence or lookup to this service.
     */
    @Autowired
    private OaBonusAuditService oaBonusAuditService;

    /**
     * 新建
     *
     * @param oaBonusAuditCrForm 参数
     * @return
     * @throws WorkFlowException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OaBonusAuditCrForm oaBonusAuditCrForm) throws DataException, WorkFlowException {
        // Default flow engine id. A non-blank flowId on the form replaces it; a null, empty or
        // whitespace-only flowId keeps the default.
        String flowEngineId = "694881901143477445";
        if (StrUtil.isNotBlank(oaBonusAuditCrForm.getFlowId())) {
            flowEngineId = oaBonusAuditCrForm.getFlowId();
        }
        // The key is generated here, not by the service, so the same mainId is stored on the form,
        // inserted, and then given to saveOrSubmit as the business key that links the flow task to
        // this record.
        String mainId = RandomUtil.uuId();
        oaBonusAuditCrForm.setId(mainId);
        // The record is inserted before the flow call, so the flow engine receives a key that
        // already exists in the table.
        oaBonusAuditService.insertInfo(oaBonusAuditCrForm);
        FlowUtil.saveOrSubmit(oaBonusAuditCrForm.getTaskId(), flowEngineId, oaBonusAuditCrForm.getTemplateId(),
                mainId, oaBonusAuditCrForm, oaBonusAuditCrForm.getStatus(), oaBonusAuditCrForm.getBonusTitle());
        // Status 0 means the form was only saved as a draft. Any other value is reported as a
        // submission.
        if (oaBonusAuditCrForm.getStatus() == 0) {
            return ActionResult.success("暂存成功");
        } else {
            return ActionResult.success("提交成功");
        }
    }

    /**
     * 更新
     *
     * @param id                 主键
     * @param oaBonusAuditUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OaBonusAuditUpForm oaBonusAuditUpForm) throws DataException {
        // Unlike create, update always uses this fixed flow engine id and never reads the form's
        // flowId.
        String flowEngineId = "694881901143477445";
        // Existence check on the path id. When no record is found, nothing is written and a
        // failure result is returned.
        OaBonusAuditEntity entity = oaBonusAuditService.getInfo(id);
        if (entity != null) {
            oaBonusAuditService.editInfo(oaBonusAuditUpForm);
            try {
                // The path id, not a new id, is the business key here, so the flow task stays tied
                // to the existing record.
                FlowUtil.saveOrSubmit(oaBonusAuditUpForm.getTaskId(), flowEngineId, oaBonusAuditUpForm.getTemplateId(),
                        id, oaBonusAuditUpForm, oaBonusAuditUpForm.getStatus(), oaBonusAuditUpForm.getBonusTitle());
            } catch (WorkFlowException e) {
                // The method declares only DataException, so the checked workflow exception is
                // rethrown unchecked and still leaves the transactional method.
                throw new RuntimeException(e);
            }
            if (oaBonusAuditUpForm.getStatus() == 0) {
                return ActionResult.success("暂存成功");
            } else {
                return ActionResult.success("提交成功");
            }
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 流程初始化接口
     *
     * @return
     */
    @PostMapping("/init")
    public ActionResult<OaBonusAuditInfoVO> init(@RequestBody @Valid OaBonusAuditCrForm oaBonusAuditCrForm) {
        // Builds a view object from the submitted form without inserting anything, so the client
        // can prepare a new flow form.
        OaBonusAuditInfoVO vo = oaBonusAuditService.initInfo(oaBonusAuditCrForm);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OaBonusAuditInfoVO> info(@PathVariable("id") String id) {
        // Loads the view object for the given record id.
        OaBonusAuditInfoVO vo = oaBonusAuditService.queryInfo(id);
        return ActionResult.success(vo);
    }

}
