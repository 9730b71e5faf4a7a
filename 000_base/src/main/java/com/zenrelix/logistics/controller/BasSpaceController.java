/*
 * Exposes create and delete for spaces over REST. Create fills server-side fields before saving.
 * Delete relies on BasSpaceServiceImpl.removeById, which asks the registered BasSpacePlugin beans
 * first and throws IllegalStateException carrying a plugin's reason; this controller turns that
 * exception into a failed result.
 */
package com.zenrelix.logistics.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.service.BasSpaceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.Date;

/**
 * 空间（示例）：后勤宿主的一小部分，新建空间、删除空间；删除前由 BasSpaceService 询问各模块的空间插件
 */
@RestController
@RequestMapping("/api/logistics/BasSpace")
public class BasSpaceController {

    @Autowired
    private BasSpaceService basSpaceService;
    @Autowired
    private UserProvider userProvider;

    /**
     * 新建空间（spaceName 名称，parentId 上级空间，不填为顶级 -1），返回其主键
     */
    @PostMapping
    public ActionResult<String> create(@RequestBody BasSpaceEntity entity) {
        // The id is always generated here and overrides any id the client sent.
        entity.setId(RandomUtil.uuId());
        // An empty or missing parentId becomes -1, the top-level marker, so clients may leave it
        // out.
        entity.setParentId(StringUtils.isEmpty(entity.getParentId()) ? "-1" : entity.getParentId());
        // New spaces start with delete mark 0.
        entity.setDeleteMark(0);
        entity.setCreatorTime(new Date());
        entity.setCreatorUserId(userProvider.get().getUserId());
        basSpaceService.save(entity);
        return ActionResult.success("新建成功", entity.getId());
    }

    /**
     * 删除空间；插件告知空间仍被使用时，以其原因作为失败信息
     */
    @DeleteMapping("/{id}")
    public ActionResult<String> delete(@PathVariable("id") String id) {
        try {
            // Only IllegalStateException, the plugin refusal, is caught here; other exceptions
            // propagate to the caller.
            basSpaceService.removeById(id);
        } catch (IllegalStateException e) {
            return ActionResult.fail(e.getMessage());
        }
        return ActionResult.success("删除成功");
    }
}
