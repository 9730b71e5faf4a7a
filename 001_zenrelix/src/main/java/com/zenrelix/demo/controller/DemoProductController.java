/*
 * Serves REST endpoints under /api/demo/DemoProduct to list, pick from, read, create, update and
 * delete product records, and hands every query and write to DemoProductService. Read endpoints
 * take entities from the service and convert them into view classes through JsonUtil before
 * wrapping them in ActionResult. The list endpoint passes its request model to the service and
 * converts that same object into the response pagination afterwards. The selector endpoint filters
 * by keyword in memory, then builds a tree from the rows before converting it for the response.
 */
package com.zenrelix.demo.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.ListVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.treeutil.SumTree;
import com.zenrelix.common.util.treeutil.newtreeutil.TreeDotUtils;
import com.zenrelix.demo.entity.DemoProductEntity;
import com.zenrelix.demo.model.demoproduct.DemoProductCrForm;
import com.zenrelix.demo.model.demoproduct.DemoProductInfoVO;
import com.zenrelix.demo.model.demoproduct.DemoProductListVO;
import com.zenrelix.demo.model.demoproduct.DemoProductPagination;
import com.zenrelix.demo.model.demoproduct.DemoProductSelector;
import com.zenrelix.demo.model.demoproduct.DemoProductTreeModel;
import com.zenrelix.demo.model.demoproduct.DemoProductUpForm;
import com.zenrelix.demo.service.DemoProductService;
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
 * 演示产品管理
 *
 */
@RestController
@Api(tags = "演示产品管理", value = "example")
@RequestMapping("/api/demo/DemoProduct")
public class DemoProductController {

    private static final Logger log = LoggerFactory.getLogger(DemoProductController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * Every query and write in this controller goes through this service; the controller itself
     * holds no per-request state.
     */
    @Autowired
    private DemoProductService demoProductService;
    /**
     * 列表
     *
     * @param demoProductPagination 列表查询参数模型
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    @ApiOperation("演示产品管理列表")
    public ActionResult list(@RequestBody DemoProductPagination demoProductPagination) throws IOException {
        // The pagination model holds both the filters and the paging values, and the service gets
        // the same instance that is turned into the response pagination further down.
        List<DemoProductEntity> list  = demoProductService.getList(demoProductPagination);

        for (DemoProductEntity entity : list) {

        }
        List<DemoProductListVO> listVO = JsonUtil.getJsonToList(list, DemoProductListVO.class);
        for (DemoProductListVO vo : listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // This conversion runs after getList, so any values the service wrote onto the request
        // object during the query appear in the response.
        PaginationVO page = JsonUtil.getJsonToBean(demoProductPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("获取分类下拉框列表")
    @GetMapping("/Selector")
    public ActionResult<ListVO<DemoProductSelector>> getSelector(DemoProductPagination demoProductPagination) {
        // The selector uses the same list query as the list endpoint, so it only sees the rows
        // that query returns; the keyword step below can only narrow that set further.
        List<DemoProductEntity> data = demoProductService.getList(demoProductPagination);
        String keyword = demoProductPagination.getKeyword();
        // The match is a case-sensitive substring test on name. For keyword "ab", "Cable" is kept
        // and "CAB" is dropped. A row whose name is null throws NullPointerException in the
        // filter.
        if(!StringUtils.isEmpty(keyword)){
            // 搜索查询
            data = data.stream().filter((t) -> t.getName().contains(keyword)).collect(Collectors.toList());
        }

        // Filtered entities become tree models, TreeDotUtils groups them into SumTree nodes, and
        // those trees are converted into selector objects. The order matters because the tree is
        // built only from the rows that passed the keyword filter.
        List<DemoProductTreeModel> models = JsonUtil.getJsonToList(data, DemoProductTreeModel.class);
        List<SumTree<DemoProductTreeModel>> trees = TreeDotUtils.convertListToTreeDotFilter(models);
        List<DemoProductSelector> listVO = JsonUtil.getJsonToList(trees, DemoProductSelector.class);
        ListVO vo = new ListVO();
        vo.setList(listVO);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param demoProductCrForm 实体对象
     * @return
     * @throws DataException
     */
    @ApiOperation("演示产品管理创建")
    @PostMapping
    public ActionResult create(@RequestBody @Valid DemoProductCrForm demoProductCrForm) throws DataException {
        // @Valid checks the form before this method runs, so the service only gets forms that
        // passed their constraints. Any DataException from the insert goes up to the caller.
        demoProductService.create(demoProductCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("演示产品管理信息")
    @GetMapping("/{id}")
    public ActionResult<DemoProductInfoVO> info(@PathVariable("id") String id) {
        DemoProductEntity entity = demoProductService.getInfo(id);
        DemoProductInfoVO vo= JsonUtil.getJsonToBean(entity, DemoProductInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 表单信息
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("演示产品管理表单信息(详情页)")
    @GetMapping("/detail/{id}")
    public ActionResult<DemoProductInfoVO> detailInfo(@PathVariable("id") String id){
        // The detail endpoint uses the same lookup and conversion as info, so both return the same
        // shape for a given id.
        DemoProductEntity entity = demoProductService.getInfo(id);
        DemoProductInfoVO vo=JsonUtil.getJsonToBean(entity, DemoProductInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键
     * @param demoProductUpForm 实体对象
     * @return
     * @throws DataException
     */
    @ApiOperation("演示产品管理更新")
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid DemoProductUpForm demoProductUpForm) throws DataException {
        demoProductService.update(id, demoProductUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("演示产品管理删除")
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an unknown id skips the service call and still reports success, so repeating a
        // delete gives the same response.
        DemoProductEntity entity = demoProductService.getInfo(id);
        if (entity != null) {
            demoProductService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
