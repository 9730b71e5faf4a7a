/*
 * Scans the business packages for @RestController classes, checks their count, and sends one
 * request to each to prove it is mapped. For each controller it picks a handler from the Spring
 * MVC handler mapping, preferring GET, fills path variables with 0 and sends the request with
 * admin authorization and an empty JSON body. Only a 404 status counts as not answering;
 * exceptions thrown while handling are taken as the request having arrived. A controller with no
 * handler is allowed only if listed in WITHOUT_HANDLERS, and must still exist as a bean.
 */
package com.zenrelix.server;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

/**
 * 各业务部分的每个控制器都在其路径下应答(请求到达处理方法，而非 404)
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
class ControllersAnswerTest {

    /**
     * 业务部分的包(平台的 common、system、workflow 等不在内)
     */
    private static final String[] PARTS = {"assets", "bonus", "contract", "crm", "data", "demo", "mc", "meeting",
            "purchase", "quotation", "supplier", "visit", "workitem"};

    /**
     * 业务部分的控制器个数
     */
    private static final int CONTROLLERS = 208;

    /**
     * 只声明路径、没有处理方法的控制器
     */
    private static final List<String> WITHOUT_HANDLERS = Collections.singletonList("SaleBonusSummaryController");

    @Autowired
    private ApplicationContext context;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private RequestMappingHandlerMapping handlerMapping;

    @Test
    void everyControllerAnswersUnderItsPath() throws Exception {
        // false turns off the default filters, so only classes carrying @RestController are picked
        // up.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(RestController.class));
        List<String> controllers = new ArrayList<>();
        for (String part : PARTS) {
            // Each part is scanned under its own package, so packages outside PARTS are not
            // counted.
            for (BeanDefinition definition : scanner.findCandidateComponents("com.zenrelix." + part)) {
                controllers.add(definition.getBeanClassName());
            }
        }
        // The count is checked before any request, so adding or removing a business controller
        // fails here until CONTROLLERS is changed to match.
        assertEquals(CONTROLLERS, controllers.size());
        List<String> notAnswering = new ArrayList<>();
        for (String controller : controllers) {
            // Among the controller's mappings, min over a 0/1 key picks one that allows GET when
            // there is one, otherwise any other mapping.
            Optional<Map.Entry<RequestMappingInfo, HandlerMethod>> handler = handlerMapping.getHandlerMethods().entrySet().stream()
                    .filter(e -> e.getValue().getBeanType().getName().equals(controller))
                    .min(Comparator.comparing(e -> e.getKey().getMethodsCondition().getMethods().contains(RequestMethod.GET) ? 0 : 1));
            if (!handler.isPresent()) {
                if (!WITHOUT_HANDLERS.contains(controller.substring(controller.lastIndexOf('.') + 1))) {
                    notAnswering.add(controller + " (no handler)");
                }
                // Even without a handler the controller must be a bean in the context; getBean
                // throws if it is not.
                context.getBean(Class.forName(controller));
                continue;
            }
            RequestMappingInfo info = handler.get().getKey();
            // Takes the first pattern and replaces each {variable} with 0, so /x/{id}/y becomes
            // /x/0/y.
            String path = info.getPatternValues().iterator().next().replaceAll("\\{[^}]+}", "0");
            // A mapping that names no method accepts any, so GET is used for it.
            RequestMethod method = info.getMethodsCondition().getMethods().stream().findFirst().orElse(RequestMethod.GET);
            try {
                // Each request sends Authorization admin and an empty JSON object, enough to reach
                // handlers that read a body.
                int status = mockMvc.perform(request(HttpMethod.valueOf(method.name()), path).header("Authorization", "admin")
                        .contentType(MediaType.APPLICATION_JSON).content("{}")).andReturn().getResponse().getStatus();
                if (status == 404) {
                    notAnswering.add(controller + " " + method + " " + path);
                }
            } catch (Exception e) {
                // 处理方法内抛出的异常：请求已到达
            }
        }
        // Comparing against an empty list makes a failure print every controller that did not
        // answer.
        assertEquals(new ArrayList<>(), notAnswering);
    }
}
