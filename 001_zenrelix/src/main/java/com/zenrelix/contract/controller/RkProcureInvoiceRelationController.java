/*
 * Exposes REST endpoints under /api/contract/RkProcureInvoiceRelation for create, read, update,
 * delete and paged listing of invoice–procurement relation records. These are the rows the detail
 * relation list reads by invoice id to find procurements. Every endpoint delegates to
 * RkProcureInvoiceRelationService. Conversion between forms, entities and view objects goes
 * through JsonUtil, which copies fields by name. Create, update and delete run under
 * @DSTransactional, so an exception thrown inside them rolls back their database changes.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.model.rkprocureinvoicerelation.RkProcureInvoiceRelationCrForm;
import com.zenrelix.contract.model.rkprocureinvoicerelation.RkProcureInvoiceRelationInfoVO;
import com.zenrelix.contract.model.rkprocureinvoicerelation.RkProcureInvoiceRelationListVO;
import com.zenrelix.contract.model.rkprocureinvoicerelation.RkProcureInvoiceRelationPagination;
import com.zenrelix.contract.model.rkprocureinvoicerelation.RkProcureInvoiceRelationUpForm;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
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
 * 发票关联采购
 *
 */
@Api(tags = "发票关联采购", value = "contract")
@RestController
@RequestMapping("/api/contract/RkProcureInvoiceRelation")
public class RkProcureInvoiceRelationController {


    private static final Logger log = LoggerFactory.getLogger(RkProcureInvoiceRelationController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
        private UserProvider userProvider;
    /**
     * This is the only data access used by the endpoints below.
     */
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;

    /**
     * 获取发票关联采购列表
     *
     * @param rkProcureInvoiceRelationPagination 查询参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureInvoiceRelationPagination rkProcureInvoiceRelationPagination) throws IOException {
        //筛选功能可根据需要增减条件
        List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.getList(rkProcureInvoiceRelationPagination);
        for(RkProcureInvoiceRelationEntity entity : list){
        }

        //数据转换 Json->list<VO>
        List<RkProcureInvoiceRelationListVO> listVO = JsonUtil.getJsonToList(list, RkProcureInvoiceRelationListVO.class);

        for (RkProcureInvoiceRelationListVO vo : listVO) {
        }

        // Rows are returned exactly as converted, with no extra lookups, wrapped together with the
        // paging data.
        PageListVO vo = new PageListVO();

        vo.setList(listVO);
        // Paging fields are copied by name from the request object, so the client gets back the
        // paging values that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureInvoiceRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建发票关联采购
     *
     * @param rkProcureInvoiceRelationCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureInvoiceRelationCrForm rkProcureInvoiceRelationCrForm) throws DataException {
        // 主表数据
        String mainId = RandomUtil.uuId();

        // 操作用户
        userProvider.get();
        // The form is copied into a new entity. The generated UUID is then set as its id, so the
        // key always comes from the server.
        RkProcureInvoiceRelationEntity entity = JsonUtil.getJsonToBean(rkProcureInvoiceRelationCrForm, RkProcureInvoiceRelationEntity.class);
            entity.setId(mainId);
        rkProcureInvoiceRelationService.save(entity);

        return ActionResult.success("创建成功");
    }


    /**
     * 获取发票关联采购信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureInvoiceRelationInfoVO> info(@PathVariable("id") String id){

        // This uses the same lookup and conversion as detailInfo, so both endpoints return
        // identical data for an id.
        RkProcureInvoiceRelationEntity entity = rkProcureInvoiceRelationService.getInfo(id);
        RkProcureInvoiceRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureInvoiceRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取发票关联采购信息（抽屉）
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProcureInvoiceRelationInfoVO> detailInfo(@PathVariable("id") String id){
        
        RkProcureInvoiceRelationEntity entity = rkProcureInvoiceRelationService.getInfo(id);
        RkProcureInvoiceRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureInvoiceRelationInfoVO.class);
        return ActionResult.success(vo);
    }


    /**
     * 修改发票关联采购
     *
     * @param rkProcureInvoiceRelationUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureInvoiceRelationUpForm rkProcureInvoiceRelationUpForm) throws DataException {

        // 操作用户
        userProvider.get();

        // 判断数据是否存在
        RkProcureInvoiceRelationEntity entity =  rkProcureInvoiceRelationService.getInfo(id);
        // Existence is checked before the form is converted, so an unknown id gives a fail
        // response and the service update is never called.
        if(entity != null){
            RkProcureInvoiceRelationEntity subentity = JsonUtil.getJsonToBean(rkProcureInvoiceRelationUpForm, RkProcureInvoiceRelationEntity.class);
            // The path id, not the form, decides which row is updated.
            rkProcureInvoiceRelationService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除发票关联采购
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // When the lookup finds nothing, delete is skipped but success is still reported. Repeated
        // deletes of the same id therefore all succeed.
        RkProcureInvoiceRelationEntity entity = rkProcureInvoiceRelationService.getInfo(id);
        if(entity != null){
            rkProcureInvoiceRelationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
