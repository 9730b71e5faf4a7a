/*
 * Serves a paged list of project members. The request body is a pagination filter that is passed
 * to the service to fetch member entities. The entities are then copied into view models by JSON
 * and filled with readable names for the creator, the member and the project role. The page info
 * in the response is built from that same request object after the query has run.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectMemberEntity;
import com.zenrelix.contract.model.rkcontractprojectmember.RkContractProjectMemberModel;
import com.zenrelix.contract.model.rkcontractprojectmember.RkContractProjectMemberPagination;
import com.zenrelix.contract.service.RkContractProjectMemberService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目成员表
 *
 */
@RestController
@Api(tags = "项目成员", value = "contract")
@RequestMapping("/api/contract/RkContractProjectMember")
public class RkContractProjectMemberController {
    private static final Logger log = LoggerFactory.getLogger(RkContractProjectMemberController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private RkContractProjectMemberService rkContractProjectMemberService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractProjectMemberPagination rkContractProjectPagination) throws IOException {
        // The same pagination object is read again below, so this call must come first for the
        // response to carry whatever paging values the service leaves on it.
        List<RkContractProjectMemberEntity> list = rkContractProjectMemberService.getList(rkContractProjectPagination);
        List<RkContractProjectMemberModel> listVO = appendListVo(list);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // JSON round-trip copies only fields whose names match PaginationVO, such as the paging
        // values held on the request object.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProjectPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts entities to models by matching JSON field names, then adds display names to each
     * model in place. Each model costs three lookups, so a page of 20 members makes 60 calls.
     */
    private List<RkContractProjectMemberModel> appendListVo(List<RkContractProjectMemberEntity> list) {
        List<RkContractProjectMemberModel> modelList = JsonUtil.getJsonToList(list, RkContractProjectMemberModel.class);
        for (RkContractProjectMemberModel model : modelList) {
            // Stored user IDs are turned into display names, so the creator and the member each
            // need their own lookup.
            model.setCreatorUserName(baseDataUtil.userSelectValue(model.getCreatorUserId()));

            model.setMemberUserName(baseDataUtil.userSelectValue(model.getMemberUserId()));

            // The role code is looked up in the dictionary under the key "projectRole" to get the
            // label shown to the user.
            model.setProjectRoleName(baseDataUtil.getDictName(model.getProjectRole(),"projectRole"));
        }
        return modelList;
    }
}
