/*
 * Serves REST endpoints for contract change records by mapping request forms to
 * RkContractChangeEntity through JsonUtil and passing storage work to RkContractChangeService.
 * Read endpoints convert entities to view objects and wrap them in ActionResult.success. Create,
 * update and delete run inside a DSTransactional transaction and inside a synchronized block on
 * the shared $lock field, so within one controller instance only one of these writes runs at a
 * time. The per-contract list also rewrites each row's creator field through BaseDataUtil before
 * returning it.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractChangeEntity;
import com.zenrelix.contract.model.rkcontractchange.RkContractChangeCrForm;
import com.zenrelix.contract.model.rkcontractchange.RkContractChangeInfoVO;
import com.zenrelix.contract.model.rkcontractchange.RkContractChangeListVO;
import com.zenrelix.contract.model.rkcontractchange.RkContractChangePagination;
import com.zenrelix.contract.model.rkcontractchange.RkContractChangeUpForm;
import com.zenrelix.contract.service.RkContractChangeService;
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
 * 合同变动记录
 *
 */
@Slf4j
@RestController
@Api(tags = "合同变动记录", value = "contract")
@RequestMapping("/api/contract/RkContractChange")
public class RkContractChangeController {
    /**
     * Returns one page of records: the service runs the query from the pagination object, JSON
     * mapping copies the entities into list VOs, and the same pagination object is then copied
     * into a PaginationVO for the response.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractChangePagination rkContractChangePagination) throws IOException {
        List<RkContractChangeEntity> list = rkContractChangeService.getList(rkContractChangePagination);
        for (RkContractChangeEntity entity:list) {
        }
        List<RkContractChangeListVO> listVO = JsonUtil.getJsonToList(list, RkContractChangeListVO.class);
        for (RkContractChangeListVO vo :listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is read only after getList has run, so any values the service sets
        // on it during the query reach the response; moving this copy above the query would drop
        // them.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractChangePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /**
     * Monitor shared by create, update and delete. Spring controllers are singletons by default,
     * so these writes are serialized across all requests that this instance handles. Any object
     * can serve as a lock, including this empty array.
     */
    private final Object $lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractChangeService rkContractChangeService;


    /**
     * Creates a record keyed by a fresh UUID. setId runs after the JSON copy, so the generated id
     * replaces any id value the mapping filled from the form.
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractChangeCrForm rkContractChangeCrForm) throws DataException {
        synchronized ($lock) {
            String mainId = RandomUtil.uuId();
            userProvider.get();
            RkContractChangeEntity entity = JsonUtil.getJsonToBean(rkContractChangeCrForm, RkContractChangeEntity.class);
            entity.setId(mainId);
            rkContractChangeService.save(entity);
            return ActionResult.success("创建成功");
        }
    }

    /**
     * info and detailInfo do the same getInfo lookup and the same mapping to
     * RkContractChangeInfoVO, and they differ only in their path.
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractChangeInfoVO> info(@PathVariable("id") String id){
        RkContractChangeEntity entity = rkContractChangeService.getInfo(id);
        RkContractChangeInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractChangeInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractChangeInfoVO> detailInfo(@PathVariable("id") String id){
        RkContractChangeEntity entity = rkContractChangeService.getInfo(id);
        RkContractChangeInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractChangeInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Updates only when getInfo finds the id. The form is mapped into a new entity and passed to
     * the service together with the path id. If no record exists, a failure result comes back and
     * the service is never asked to write.
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractChangeUpForm rkContractChangeUpForm) throws DataException {
        synchronized ($lock) {
            userProvider.get();
            RkContractChangeEntity entity = rkContractChangeService.getInfo(id);
            if (entity != null) {
                RkContractChangeEntity subentity = JsonUtil.getJsonToBean(rkContractChangeUpForm, RkContractChangeEntity.class);
                rkContractChangeService.update(id, subentity);
                return ActionResult.success("更新成功");
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Loads the record first and hands the loaded entity, not the bare id, to the service. A
     * missing id skips the service call but still returns the same success message, so repeated
     * deletes of one id all report success.
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock) {
            RkContractChangeEntity entity = rkContractChangeService.getInfo(id);
            if (entity != null) {
                rkContractChangeService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }

    // 合同单据 - 子表 - 定制方法

    @GetMapping("/getChangeListByContractId/{contractId}")
    public ActionResult getChangeListByContractId(@PathVariable("contractId") String contractId){
        // Lists every change record of one contract. Each creatorUserId is then overwritten in
        // place with the value that baseDataUtil.userSelectValueNoAccount returns for it, so the
        // creator field holds that mapped value and not the stored one.
        List<RkContractChangeEntity> changeListByContractId = rkContractChangeService.getChangeListByContractId(contractId);
        // The rows are mapped to the create-form type, not a list VO, so the response has the
        // form's field set.
        List<RkContractChangeCrForm> jsonToList = JsonUtil.getJsonToList(changeListByContractId,RkContractChangeCrForm.class);
        for(RkContractChangeCrForm contractChangeCrForm : jsonToList){
            contractChangeCrForm.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(contractChangeCrForm.getCreatorUserId()));
        }
        return ActionResult.success(jsonToList);
    }


}
