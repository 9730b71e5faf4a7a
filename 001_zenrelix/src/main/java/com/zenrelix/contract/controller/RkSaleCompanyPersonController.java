/*
 * Serves the REST endpoints for company contact-person records. Besides the
 * list/create/info/detail/update/delete endpoints, one endpoint fetches the single record for a
 * given companyId and saleCompanyId pair. Create, update and delete pass the form to
 * RkSaleCompanyPersonService, and delete looks the record up first. None of the endpoints carries
 * a transaction or lock annotation. The list, info and detail endpoints resolve different subsets
 * of codes and user ids into display values before returning.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkSaleCompanyPersonEntity;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonCrForm;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonInfoVO;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonListVO;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonPagination;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonUpForm;
import com.zenrelix.contract.service.RkSaleCompanyPersonService;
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
 * 智医对接人
 *
 */
@Api(tags = "智医对接人", value = "contract")
@RestController
@RequestMapping("/api/contract/RkSaleCompanyPerson")
public class RkSaleCompanyPersonController {
    private static final Logger log = LoggerFactory.getLogger(RkSaleCompanyPersonController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkSaleCompanyPersonService rkSaleCompanyPersonService;

    /**
     * 列表
     *
     * @param rkSaleCompanyPersonPagination 分页查询条件
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkSaleCompanyPersonPagination rkSaleCompanyPersonPagination) throws IOException {
        // The request object is reused at the end as the source of the response's pagination
        // block.
        List<RkSaleCompanyPersonEntity> list = rkSaleCompanyPersonService.getList(rkSaleCompanyPersonPagination);
        //处理id字段转名称，若需要本地数据需写sql语句
        List<RkSaleCompanyPersonListVO> listVO = JsonUtil.getJsonToList(list, RkSaleCompanyPersonListVO.class);
        for (RkSaleCompanyPersonListVO rkSaleCompanyPersonVO : listVO) {
            // The contact person goes through the multi-value resolver userSelectValues, while the
            // creator below uses the single-value userSelectValue.
            rkSaleCompanyPersonVO.setContractPersonId(baseDataUtil.userSelectValues(rkSaleCompanyPersonVO.getContractPersonId()));
            // switchSelectValue receives the stored status together with the two label strings,
            // and its result replaces the status field.
            rkSaleCompanyPersonVO.setStatus(baseDataUtil.switchSelectValue(rkSaleCompanyPersonVO.getStatus(), "生效", "关"));
            rkSaleCompanyPersonVO.setCreatorUserId(baseDataUtil.userSelectValue(rkSaleCompanyPersonVO.getCreatorUserId()));
        }
        // The response wraps the converted rows together with pagination fields copied by name
        // from the request.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkSaleCompanyPersonPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建智医对接人
     *
     * @param rkSaleCompanyPersonCrForm 创建对象
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid RkSaleCompanyPersonCrForm rkSaleCompanyPersonCrForm) throws DataException {
        // Validation beyond @Valid, and persistence, happen in the service. Its DataException
        // reaches the caller unchanged.
        rkSaleCompanyPersonService.create(rkSaleCompanyPersonCrForm);
        return ActionResult.success("创建成功");
    }


  /**
   * 获取关联对接人
   *
   * @param companyId
   * @return
   */
  @GetMapping("/getSaleCompanyPerson/{companyId}/{saleCompanyId}")
  public ActionResult<RkSaleCompanyPersonInfoVO> getSaleCompanyPerson(@PathVariable("companyId") String companyId, @PathVariable("saleCompanyId") String saleCompanyId){
    // The lookup is keyed by both path ids together. The result is converted directly, with no
    // code or user resolution.
    RkSaleCompanyPersonEntity entity = rkSaleCompanyPersonService.getSaleCompanyPerson(companyId,saleCompanyId);
    RkSaleCompanyPersonInfoVO vo = JsonUtil.getJsonToBean(entity, RkSaleCompanyPersonInfoVO.class);
    return ActionResult.success(vo);
  }
    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkSaleCompanyPersonInfoVO> info(@PathVariable("id") String id){
        // Only the creator is resolved here. The company fields, contact person and status stay as
        // stored.
        RkSaleCompanyPersonEntity entity = rkSaleCompanyPersonService.getInfo(id);
        RkSaleCompanyPersonInfoVO vo = JsonUtil.getJsonToBean(entity, RkSaleCompanyPersonInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime()!=null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkSaleCompanyPersonInfoVO> detailInfo(@PathVariable("id") String id){
      RkSaleCompanyPersonEntity entity = rkSaleCompanyPersonService.getInfo(id);
      RkSaleCompanyPersonInfoVO vo = JsonUtil.getJsonToBean(entity, RkSaleCompanyPersonInfoVO.class);
      // Both company fields are stored as dictionary codes and are replaced by labels from the
      // fixed dictionary ids passed here.
      vo.setSaleCompanyId(baseDataUtil.getDictName(vo.getSaleCompanyId(), "499248793733047493"));
      vo.setCompanyId(baseDataUtil.getDictName(vo.getCompanyId(), "643718528016370693"));
      // The contact person uses the multi-value resolver here, as in the list.
      vo.setContractPersonId(baseDataUtil.userSelectValues(vo.getContractPersonId()));
      vo.setStatus(baseDataUtil.switchSelectValue(vo.getStatus(), "\u5f0033333333333333333","关"));
      // The creator uses the single-value resolver here, as in the list and info endpoints.
      vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
      return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkSaleCompanyPersonUpForm 修改对象
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkSaleCompanyPersonUpForm rkSaleCompanyPersonUpForm) throws DataException {
        // The update is passed to the service together with the path id. What happens for an
        // unknown id is decided there, not here.
        rkSaleCompanyPersonService.update(id, rkSaleCompanyPersonUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an id that does not exist still reports success, so repeated deletes are
        // harmless.
        RkSaleCompanyPersonEntity entity = rkSaleCompanyPersonService.getInfo(id);
        if (entity != null) {
            rkSaleCompanyPersonService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
