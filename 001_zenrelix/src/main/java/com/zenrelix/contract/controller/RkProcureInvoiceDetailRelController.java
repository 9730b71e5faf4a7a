/*
 * Exposes REST endpoints under /api/contract/RkProcureInvoiceDetailRel to list, create, read,
 * update, delete and import invoice detail relation records. Each endpoint hands persistence to
 * RkProcureInvoiceDetailRelService. The list endpoint is the only one that enriches its output.
 * For every record it joins the invoice's relation rows, the procurement records they point to,
 * the invoice itself and a project taken from those procurements. Forms and entities become view
 * objects through JsonUtil, which copies fields by name. Create, update and delete run under
 * @DSTransactional, so an exception thrown inside them rolls back their database work.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportVO;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelCrForm;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelInfoVO;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelListVO;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelPagination;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelUpForm;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkProcureInvoiceDetailRelService;
import com.zenrelix.contract.service.RkProcureInvoiceManageService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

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
 * 发票关联发票详情
 *
 */
@Api(tags = "发票关联发票详情", value = "contract")
@RestController
@RequestMapping("/api/contract/RkProcureInvoiceDetailRel")
public class RkProcureInvoiceDetailRelController {

    private static final Logger log = LoggerFactory.getLogger(RkProcureInvoiceDetailRelController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * The list endpoint uses all five services to assemble each row. The other endpoints use only
     * this detail relation service.
     */
    @Autowired
    private RkProcureInvoiceDetailRelService rkProcureInvoiceDetailRelService;
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private RkProcureInvoiceManageService rkProcureInvoiceManageService;
    @Autowired
    private RkContractProcureService rkContractProcureService;

    /**
     * 获取发票关联发票详情列表
     *
     * @param rkProcureInvoiceDetailRelPagination 查询参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureInvoiceDetailRelPagination rkProcureInvoiceDetailRelPagination) throws IOException {
        //筛选功能可根据需要增减条件
        List<RkProcureInvoiceDetailRelEntity> list = rkProcureInvoiceDetailRelService.getList(rkProcureInvoiceDetailRelPagination);
        for(RkProcureInvoiceDetailRelEntity entity : list){
        }

        //数据转换 Json->list<VO>
        List<RkProcureInvoiceDetailRelListVO> listVO = JsonUtil.getJsonToList(list, RkProcureInvoiceDetailRelListVO.class);

        // Enrichment costs several service calls per row: one relation lookup, one batch
        // procurement lookup, one invoice lookup, and one project lookup for each procurement that
        // has a project id. A page of 20 rows with 2 such procurements each therefore makes 20 ×
        // (3 + 2) = 100 calls.
        for (RkProcureInvoiceDetailRelListVO rkProcureInvoiceDetailRelVO : listVO) {
            // The row's invoice id is what gets passed to listByProcureId. The procure ids of the
            // returned relation rows then select the procurement records in a single listByIds
            // call.
            List<RkProcureInvoiceRelationEntity> listByProcureId = rkProcureInvoiceRelationService.listByProcureId(rkProcureInvoiceDetailRelVO.getInvoiceId());
            List<String> collect = listByProcureId.stream().map(RkProcureInvoiceRelationEntity::getProcureId).collect(Collectors.toList());
            List<RkProcureManageEntity> procureList = rkProcureManageService.listByIds(collect);
            rkProcureInvoiceDetailRelVO.setProcureInfoList(procureList);
            // The invoice record is fetched separately by the same invoice id and attached as a
            // whole.
            rkProcureInvoiceDetailRelVO.setInvoiceManage(rkProcureInvoiceManageService.getInfo(rkProcureInvoiceDetailRelVO.getInvoiceId()));
            // setProjectInfo replaces the value on each call. When several procurements carry a
            // project id, the last one in the order listByIds returned decides the project shown.
            // When none carries one, the project info is not set here.
            procureList.stream().forEach(procure -> {
                // ObjectUtil.isNotEmpty skips null and empty project ids, so no project lookup is
                // made for them.
                if(ObjectUtil.isNotEmpty(procure.getProjectId())) {
                    RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(procure.getProjectId());
                    rkProcureInvoiceDetailRelVO.setProjectInfo(projectInfo);
                }
            });
        }


        PageListVO vo = new PageListVO();

        // The response pairs the converted rows with paging data.
        vo.setList(listVO);
        // Paging fields are copied by name from the request object, so the response echoes
        // whatever paging values that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureInvoiceDetailRelPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建发票关联发票详情
     *
     * @param rkProcureInvoiceDetailRelCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureInvoiceDetailRelCrForm rkProcureInvoiceDetailRelCrForm) throws DataException {
        // 主表数据
        String mainId = RandomUtil.uuId();

        // 操作用户
        userProvider.get();
        // The form is copied field by field into a new entity. Its id is then overwritten with the
        // freshly generated UUID, so the stored key always comes from the server.
        RkProcureInvoiceDetailRelEntity entity = JsonUtil.getJsonToBean(rkProcureInvoiceDetailRelCrForm, RkProcureInvoiceDetailRelEntity.class);
            entity.setId(mainId);
        rkProcureInvoiceDetailRelService.save(entity);

        return ActionResult.success("创建成功");
    }


    /**
     * 获取发票关联发票详情信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureInvoiceDetailRelInfoVO> info(@PathVariable("id") String id){

        // This uses the same lookup and conversion as detailInfo, so both endpoints return
        // identical data for an id.
        RkProcureInvoiceDetailRelEntity entity = rkProcureInvoiceDetailRelService.getInfo(id);
        RkProcureInvoiceDetailRelInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureInvoiceDetailRelInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取发票关联发票详情信息（抽屉）
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProcureInvoiceDetailRelInfoVO> detailInfo(@PathVariable("id") String id){
        
        RkProcureInvoiceDetailRelEntity entity = rkProcureInvoiceDetailRelService.getInfo(id);
        RkProcureInvoiceDetailRelInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureInvoiceDetailRelInfoVO.class);
        return ActionResult.success(vo);
    }


    /**
     * 修改发票关联发票详情
     *
     * @param rkProcureInvoiceDetailRelUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureInvoiceDetailRelUpForm rkProcureInvoiceDetailRelUpForm) throws DataException {

        // 操作用户
        userProvider.get();

        // 判断数据是否存在
        RkProcureInvoiceDetailRelEntity entity =  rkProcureInvoiceDetailRelService.getInfo(id);
        // Existence is checked first, so a missing id yields a fail response and no update call is
        // made. The form is converted only after this check passes.
        if(entity != null){
            RkProcureInvoiceDetailRelEntity subentity = JsonUtil.getJsonToBean(rkProcureInvoiceDetailRelUpForm, RkProcureInvoiceDetailRelEntity.class);
            // The path id, not any field of the form, selects the row to update.
            rkProcureInvoiceDetailRelService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除发票关联发票详情
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // Deleting an id whose lookup finds nothing still reports success, because delete is only
        // called when the entity is present. Repeating a delete is therefore harmless.
        RkProcureInvoiceDetailRelEntity entity = rkProcureInvoiceDetailRelService.getInfo(id);
        if(entity != null){
            rkProcureInvoiceDetailRelService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


    /**
     * 导入数据
     *
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<RkProcureInvoiceImportReturnVO> ImportData( @RequestBody RkProcureInvoiceImportVO data )throws DataException {
        // Only the list field of the request body is used. Its elements are re-read as
        // RkProcureInvoiceImportVO before being handed to the service.
        List<RkProcureInvoiceImportVO> dataList = JsonUtil.getJsonToList(data.getList(), RkProcureInvoiceImportVO.class);
        // The service performs the import and builds the summary object that is returned to the
        // client unchanged.
        RkProcureInvoiceImportReturnVO result = rkProcureInvoiceDetailRelService.importData(dataList);
        return ActionResult.success(result);

    }


}
