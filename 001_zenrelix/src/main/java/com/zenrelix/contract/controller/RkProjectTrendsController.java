/*
 * Serves REST endpoints under /api/contract/RkProjectTrends for the usual paged list and create,
 * read, update and delete operations, all backed by RkProjectTrendsService. It also has an
 * endpoint that returns every trend record of one project. That endpoint rewrites two fields of
 * each entity before sending it: the creator id becomes a value looked up through BaseDataUtil,
 * and the node type code becomes the description held in ProjectTrendsEnum. The write endpoints
 * run under Spring transactions, and JsonUtil handles the conversions between form, entity and
 * view object.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectTrendsEntity;
import com.zenrelix.contract.model.rkprojecttrends.RkProjectTrendsCrForm;
import com.zenrelix.contract.model.rkprojecttrends.RkProjectTrendsInfoVO;
import com.zenrelix.contract.model.rkprojecttrends.RkProjectTrendsListVO;
import com.zenrelix.contract.model.rkprojecttrends.RkProjectTrendsPagination;
import com.zenrelix.contract.model.rkprojecttrends.RkProjectTrendsUpForm;
import com.zenrelix.contract.service.RkProjectTrendsService;
import com.zenrelix.contract.utils.ProjectTrendsEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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

@Api(tags = "项目动态记录" , value = "contract")
@RestController
@RequestMapping("/api/contract/RkProjectTrends")
public class RkProjectTrendsController {

    private static final Logger log = LoggerFactory.getLogger(RkProjectTrendsController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectTrendsService rkProjectTrendsService;

    /**
     * The project lookup endpoint uses this to turn each record's creator user id into a display
     * value.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * 列表
     *
     * @param rkProjectTrendsPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectTrendsPagination rkProjectTrendsPagination) throws IOException {
        // The service reads the paging and filter fields from the request body and returns only
        // the current page of entities.
        List<RkProjectTrendsEntity> list = rkProjectTrendsService.getList(rkProjectTrendsPagination);
        for(RkProjectTrendsEntity entity: list){
            
        }
        // Converts the entities to list view objects through a JsonUtil copy, which limits the
        // response to the fields the view class declares.
        List<RkProjectTrendsListVO> listVO =  JsonUtil.getJsonToList(list, RkProjectTrendsListVO.class);
        for(RkProjectTrendsListVO vo: listVO){
            
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // This is created after the query from the same pagination object, so values the service
        // stored on that object during getList are passed on to the client.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectTrendsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param rkProjectTrendsCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkProjectTrendsCrForm rkProjectTrendsCrForm) throws DataException {
        // A new random id per call means two identical create requests produce two distinct rows.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        RkProjectTrendsEntity entity = JsonUtil.getJsonToBean(rkProjectTrendsCrForm, RkProjectTrendsEntity.class);
        // Assigned after the form has been copied, so an id field in the form never reaches the
        // database.
        entity.setId(mainId);
        rkProjectTrendsService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectTrendsInfoVO> info(@PathVariable("id") String id) {
        // A lookup by primary key whose entity is copied into the info view object with no further
        // processing.
        RkProjectTrendsEntity entity = rkProjectTrendsService.getInfo(id);
        RkProjectTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     *  信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectTrendsInfoVO> detailInfo(@PathVariable("id") String id) {
        // Returns exactly what the /{id} endpoint returns, through the same service call and the
        // same conversion.
        RkProjectTrendsEntity entity = rkProjectTrendsService.getInfo(id);
        RkProjectTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键值
     * @param rkProjectTrendsUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectTrendsUpForm rkProjectTrendsUpForm) throws DataException {
        userProvider.get();
        // This read only decides between updating and failing, and the fetched values are not used
        // for anything else.
        RkProjectTrendsEntity entity = rkProjectTrendsService.getInfo(id);
        if (entity != null) {
            // Built from the form alone, while the path id is passed to the service separately to
            // identify the row.
            RkProjectTrendsEntity subentity = JsonUtil.getJsonToBean(rkProjectTrendsUpForm, RkProjectTrendsEntity.class);
            rkProjectTrendsService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // This response goes out when the id matches no record, and in that case no update is
        // attempted.
        return ActionResult.fail("更新失败，数据不存在");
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
        RkProjectTrendsEntity entity = rkProjectTrendsService.getInfo(id);
        // The delete is skipped when the id matches nothing, but the request still ends in
        // success.
        if (entity != null) {
            rkProjectTrendsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 获取项目动态记录
     */
    @GetMapping("getByProjectId/{projectId}/{isAssign}")
    public ActionResult getByProjectId(@PathVariable("projectId") String projectId,
                                       @PathVariable("isAssign") Integer isAssign) {
        // Loads the project's trend records, and the isAssign path value is passed to the service
        // unchanged as a second filter.
        List<RkProjectTrendsEntity> list = rkProjectTrendsService.getListByProjectId(projectId, isAssign);
        // The enum map is built once per request, keyed by the stored node type code, and serves
        // every row below.
        Map<String, ProjectTrendsEnum> allToMap = ProjectTrendsEnum.getAllToMap();
        for (RkProjectTrendsEntity entity: list) {
            // Overwrites the creator id in place with the value that baseDataUtil returns for that
            // id, so the response shows that value instead of the raw id.
            entity.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));
            // Only codes found in the map are rewritten, and a node type with no matching enum
            // entry stays as the raw code instead of becoming null.
            if (ObjectUtil.isNotNull(allToMap.get(entity.getNodeType()))) {
                // Replaces the stored code with the enum's description text.
                entity.setNodeType(allToMap.get(entity.getNodeType()).getDesc());
            }
        }

        // The response carries the changed entities themselves, not view objects, so the entity
        // class decides which fields are sent.
        return ActionResult.success(list);
    }

}
