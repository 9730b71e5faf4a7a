/*
 * Startup checks on a booted application, each covering all the registered items of one kind. The
 * first requires every MyBatis-Plus entity's key and field columns to exist in the current schema.
 * The second requires every method declared on a registered mapper to have a mapped statement,
 * unless it is default or synthetic. The third requires the number of @JsbosTask methods on beans
 * to equal the number of registered cron tasks. The first two collect every gap into a list and
 * compare it with an empty list, so one run reports all the gaps at once.
 */
package com.zenrelix.server;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.zenrelix.common.annotation.JsbosTask;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 启动后的装配：每个实体的表与列已建好(空库即可启动)，每个 Mapper 方法都有语句，每个 @JsbosTask 方法都已登记
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
class ProgramWiringTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private SqlSessionFactory sqlSessionFactory;

    @Autowired
    private ApplicationContext context;

    @Autowired
    private ScheduledTaskHolder scheduledTaskHolder;

    @Test
    void everyEntityHasItsTableAndColumns() {
        // Each entry is a lowercase "table.column" pair for the current database, for example
        // "crm_customer.name".
        Set<String> columns = new HashSet<>(jdbcTemplate.queryForList(
                "SELECT CONCAT(LOWER(TABLE_NAME), '.', LOWER(COLUMN_NAME)) FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE()",
                String.class));
        List<String> missing = new ArrayList<>();
        // Without this guard, empty entity metadata would pass the check with nothing compared.
        assertTrue(TableInfoHelper.getTableInfos().size() > 0);
        for (TableInfo table : TableInfoHelper.getTableInfos()) {
            List<String> names = new ArrayList<>();
            // The key column is held apart from the field list, and an entity with no key adds
            // none.
            if (table.getKeyColumn() != null) {
                names.add(table.getKeyColumn());
            }
            for (TableFieldInfo field : table.getFieldList()) {
                names.add(field.getColumn());
            }
            for (String name : names) {
                // Backticks are stripped and the pair is lowercased to match the set, for example
                // crm_customer with `NAME` gives "crm_customer.name".
                String column = (table.getTableName() + "." + name.replace("`", "")).toLowerCase();
                if (!columns.contains(column)) {
                    missing.add(table.getEntityType().getSimpleName() + ": " + column);
                }
            }
        }
        // Comparing with an empty list makes the failure message print every missing entry.
        assertEquals(new ArrayList<>(), missing);
    }

    @Test
    void everyMapperMethodHasItsStatement() {
        Configuration configuration = sqlSessionFactory.getConfiguration();
        List<String> missing = new ArrayList<>();
        for (Class<?> mapper : configuration.getMapperRegistry().getMappers()) {
            // Only declared methods are checked, so methods inherited from BaseMapper are not
            // looked up here.
            for (Method method : mapper.getDeclaredMethods()) {
                String statement = mapper.getName() + "." + method.getName();
                // Default methods run their own body and need no statement; statement ids are the
                // mapper's full name, a dot and the method name.
                if (!method.isDefault() && !method.isSynthetic() && !configuration.hasStatement(statement)) {
                    missing.add(statement);
                }
            }
        }
        // Requires at least one MyBatis-Plus mapper to be registered, so an empty registry cannot
        // pass.
        assertTrue(configuration.getMapperRegistry().getMappers().stream().anyMatch(BaseMapper.class::isAssignableFrom));
        assertEquals(new ArrayList<>(), missing);
    }

    @Test
    void everyJsbosTaskIsScheduled() {
        int tasks = 0;
        for (String name : context.getBeanDefinitionNames()) {
            // getTargetClass looks past AOP proxies, whose own class would not show the annotated
            // methods; getBean also creates any lazy bean.
            Class<?> type = AopUtils.getTargetClass(context.getBean(name));
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(JsbosTask.class)) {
                    tasks++;
                }
            }
        }
        // Only CronTask entries count; fixed-rate or fixed-delay tasks are left out.
        long scheduled = scheduledTaskHolder.getScheduledTasks().stream().filter(t -> t.getTask() instanceof CronTask).count();
        assertTrue(tasks > 1);
        // Only the totals are compared, not which method maps to which task.
        assertEquals(tasks, scheduled);
    }
}
