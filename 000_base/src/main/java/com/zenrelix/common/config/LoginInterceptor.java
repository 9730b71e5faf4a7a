/*
 * Guards the requests that WebConfig routes to it. Handlers that are not controller methods pass,
 * as do controller methods marked @NotCheckLogin on the method or on its class. Any other request
 * goes on only when UserProvider.get() returns a user.
 */
package com.zenrelix.common.config;

/*
 * 登录的简易替代：见 UserProvider。请求头 Authorization 须为有效的用户主键，
 * 否则 /api/** 的请求得到“未登录”返回（HTTP 200，code 为 ActionResultCode.SessionOverdue）；
 * 标了 @NotCheckLogin 的接口放行。
 */

import com.alibaba.fastjson.JSON;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.ActionResultCode;
import com.zenrelix.common.util.UserProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.nio.charset.StandardCharsets;

/**
 * 登录校验
 */
@Component
public class LoginInterceptor implements HandlerInterceptor {

    @Autowired
    private UserProvider userProvider;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Handlers that are not controller methods, such as static resources, have no annotations
        // to check, so they pass.
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        if (handlerMethod.hasMethodAnnotation(NotCheckLogin.class)
                || handlerMethod.getBeanType().isAnnotationPresent(NotCheckLogin.class)) {
            return true;
        }
        if (userProvider.get() != null) {
            return true;
        }
        // On rejection the interceptor writes the SessionOverdue JSON body itself and returns
        // false, so the controller never runs; the HTTP status is left unchanged.
        ActionResult<Object> result = ActionResult.fail(ActionResultCode.SessionOverdue.getCode(), ActionResultCode.SessionOverdue.getMessage());
        // Encoding and content type are set before getWriter, because the writer's charset is
        // fixed at the moment it is obtained.
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.getWriter().write(JSON.toJSONString(result));
        return false;
    }
}
