/*
 * Serves the REST endpoints for repayment-plan tracking records. The list endpoint rewrites
 * dictionary codes and user ids on each entity into display labels, then converts the entities to
 * list VOs. Create, update and delete all run inside one synchronized block on the shared lock
 * field, so within this controller instance only one of these writes runs at a time. Each write is
 * also annotated @DSTransactional. The info endpoint returns stored codes, while the detail
 * endpoint resolves part of them.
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
import com.zenrelix.contract.entity.RkReturnPlanTrackingEntity;
import com.zenrelix.contract.model.rkreturnplantracking.RkReturnPlanTrackingCrForm;
import com.zenrelix.contract.model.rkreturnplantracking.RkReturnPlanTrackingInfoVO;
import com.zenrelix.contract.model.rkreturnplantracking.RkReturnPlanTrackingListVO;
import com.zenrelix.contract.model.rkreturnplantracking.RkReturnPlanTrackingPagination;
import com.zenrelix.contract.model.rkreturnplantracking.RkReturnPlanTrackingUpForm;
import com.zenrelix.contract.service.RkReturnPlanTrackingService;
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
 * 回款计划跟踪记录
 *
 */
@Api(tags = "回款计划跟踪记录", value = "contract")
@RestController
@RequestMapping("/api/contract/RkReturnPlanTracking")
public class RkReturnPlanTrackingController {
    private static final Logger log = LoggerFactory.getLogger(RkReturnPlanTrackingController.class);
    /**
     * 列表
     *
     * @param rkReturnPlanTrackingPagination 分页查询条件
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkReturnPlanTrackingPagination rkReturnPlanTrackingPagination) throws IOException {
        // The entities are modified in place before conversion, so the VO copies receive labels
        // rather than codes.
        List<RkReturnPlanTrackingEntity> list = rkReturnPlanTrackingService.getList(rkReturnPlanTrackingPagination);
        for (RkReturnPlanTrackingEntity entity : list){
            // The not-returned type and the communication progress are dictionary codes, each
            // swapped for its label from the dictionary of the same name.
            entity.setNotReturnType(baseDataUtil.getDictName(entity.getNotReturnType(), "notReturnType"));
            entity.setCommunicationProgress(baseDataUtil.getDictName(entity.getCommunicationProgress(), "communicationProgress"));
            // Both user fields use userSelectValueNoAccount here, whereas detailInfo resolves
            // tracking personnel with userSelectValues, so the two endpoints can render that field
            // differently.
            entity.setTrackingPersonnel(baseDataUtil.userSelectValueNoAccount(entity.getTrackingPersonnel()));
            entity.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));
        }
        // Conversion happens after labelling, so the VO fields hold labels and the original codes
        // are not returned.
        List<RkReturnPlanTrackingListVO> listVO = JsonUtil.getJsonToList(list, RkReturnPlanTrackingListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Only the request fields whose names match PaginationVO appear in the response's
        // pagination block.
        PaginationVO page = JsonUtil.getJsonToBean(rkReturnPlanTrackingPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

	//保存和修改加锁
	private final Object lock = new Object[0];
	@Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkReturnPlanTrackingService rkReturnPlanTrackingService;

    /**
     * 创建合同回款计划跟踪记录
     *
     * @param rkReturnPlanTrackingCrForm 创建对象
     * @return
     */
    @PostMapping
    @DSTransactional
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid RkReturnPlanTrackingCrForm rkReturnPlanTrackingCrForm) throws DataException {
		// The lock is shared with update and delete, so concurrent writes through this controller
		// instance are serialized.
		synchronized (lock){
	        // The id is generated on the server. Any id carried in the form is overwritten by
	        // setId after the JSON copy.
	        String mainId = RandomUtil.uuId();
	        userProvider.get();
	        // The form is copied by JSON field names, so only same-named fields reach the entity.
	        RkReturnPlanTrackingEntity entity = JsonUtil.getJsonToBean(rkReturnPlanTrackingCrForm, RkReturnPlanTrackingEntity.class);
	        entity.setId(mainId);
	        rkReturnPlanTrackingService.save(entity);
	        return ActionResult.success("创建成功");
		}
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkReturnPlanTrackingInfoVO> info(@PathVariable("id") String id){
        // The entity is returned as stored, with codes and user ids left unresolved.
        RkReturnPlanTrackingEntity entity = rkReturnPlanTrackingService.getInfo(id);
        RkReturnPlanTrackingInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanTrackingInfoVO.class);
        return ActionResult.success(vo);
    }

  /**
   * 详情
   *
   * @param id
   * @return
   */
  @GetMapping("/detail/{id}")
  public ActionResult<RkReturnPlanTrackingInfoVO> detailInfo(@PathVariable("id") String id){
    RkReturnPlanTrackingEntity entity = rkReturnPlanTrackingService.getInfo(id);
    RkReturnPlanTrackingInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanTrackingInfoVO.class);
    // Only the not-returned type and the tracking personnel are resolved here.
    // communicationProgress and creatorUserId keep their stored values.
    vo.setNotReturnType(baseDataUtil.getDictName(vo.getNotReturnType(), "notReturnType"));
    vo.setTrackingPersonnel(baseDataUtil.userSelectValues(vo.getTrackingPersonnel()));
    return ActionResult.success(vo);
  }

    /**
     * 修改
     *
     * @param id
     * @param rkReturnPlanTrackingUpForm 修改对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    @RepeatSubmit
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkReturnPlanTrackingUpForm rkReturnPlanTrackingUpForm) throws DataException {
		synchronized (lock){
	        userProvider.get();
	        // Existence is checked first, so an unknown id returns a failure result instead of
	        // reaching the service update.
	        RkReturnPlanTrackingEntity entity = rkReturnPlanTrackingService.getInfo(id);
	        if (entity != null) {
	            // The id comes from the path and is passed separately. The subentity carries only
	            // the fields present in the update form.
	            RkReturnPlanTrackingEntity subentity = JsonUtil.getJsonToBean(rkReturnPlanTrackingUpForm, RkReturnPlanTrackingEntity.class);
	            rkReturnPlanTrackingService.update(id, subentity);
	            return ActionResult.success("更新成功");
	        }
	        return ActionResult.fail("更新失败，数据不存在");
		}
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
	@RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
		synchronized (lock){
	        // A missing record is skipped silently and the caller still receives success.
	        RkReturnPlanTrackingEntity entity = rkReturnPlanTrackingService.getInfo(id);
	        if (entity != null) {
	            rkReturnPlanTrackingService.delete(entity);
	        }
	        return ActionResult.success("删除成功");
		}
    }

}
