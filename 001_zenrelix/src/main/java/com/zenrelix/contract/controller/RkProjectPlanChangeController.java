/*
 * Create, read, update and delete endpoints under /api/contract/RkProjectPlanChange handle
 * RkProjectPlanChangeEntity records, with no list endpoint. RkProjectPlanChangeService does all
 * storage, and JsonUtil maps forms to entities and entities to RkProjectPlanChangeInfoVO. The
 * writing methods are Spring transactions, and update and delete look the record up by id before
 * acting.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectPlanChangeEntity;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeCrForm;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeInfoVO;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeUpForm;
import com.zenrelix.contract.service.RkProjectPlanChangeService;

import io.swagger.annotations.Api;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 项目计划变动记录
 *
 */
@RestController
@Api(tags = "项目计划变动记录", value = "contract")
@RequestMapping("/api/contract/RkProjectPlanChange")
public class RkProjectPlanChangeController {

    private static final Logger log = LoggerFactory.getLogger(RkProjectPlanChangeController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectPlanChangeService rkProjectPlanChangeService;

    /**
     * 创建
     *
     * @param rkProjectPlanChangeCrForm 实体对象
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkProjectPlanChangeCrForm rkProjectPlanChangeCrForm) throws DataException {
        // The server generates the primary key, and the client never supplies it.
        String mainId = RandomUtil.uuId();
        userProvider.get();

        RkProjectPlanChangeEntity entity = JsonUtil.getJsonToBean(rkProjectPlanChangeCrForm, RkProjectPlanChangeEntity.class);
        // The id is assigned after mapping, so the generated id replaces any id the form mapping
        // carried.
        entity.setId(mainId);
        // This runs inside the method's transaction, so an unchecked exception from save rolls the
        // insert back before a response is built.
        rkProjectPlanChangeService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectPlanChangeInfoVO> info(@PathVariable("id") String id)  {
        // There is no null check here: the entity from getInfo is mapped directly. Update, by
        // contrast, reports a missing record.
        RkProjectPlanChangeEntity entity = rkProjectPlanChangeService.getInfo(id);
        RkProjectPlanChangeInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectPlanChangeInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectPlanChangeInfoVO> detailInfo(@PathVariable("id") String id)  {
        // This is identical to info apart from the /detail path, so both endpoints return the same
        // view.
        RkProjectPlanChangeEntity entity = rkProjectPlanChangeService.getInfo(id);
        RkProjectPlanChangeInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectPlanChangeInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param rkProjectPlanChangeUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectPlanChangeUpForm rkProjectPlanChangeUpForm) throws DataException {
        userProvider.get();
        // The record is fetched only as an existence check. The update itself uses the form's
        // values, not this entity.
        RkProjectPlanChangeEntity entity = rkProjectPlanChangeService.getInfo(id);
        if (entity != null) {
            // The mapped entity carries the form fields, and the path id passed with it decides
            // which row changes.
            RkProjectPlanChangeEntity subentity = JsonUtil.getJsonToBean(rkProjectPlanChangeUpForm, RkProjectPlanChangeEntity.class);
            rkProjectPlanChangeService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            // A missing id yields a failure result, and nothing is written.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The service's delete takes an entity, so the record is loaded first.
        RkProjectPlanChangeEntity entity = rkProjectPlanChangeService.getInfo(id);
        if (entity != null) {
            rkProjectPlanChangeService.delete(entity);
        }
        // This reports success even when no record matched the id, so repeated deletes give the
        // same result.
        return ActionResult.success("删除成功");
    }
}
