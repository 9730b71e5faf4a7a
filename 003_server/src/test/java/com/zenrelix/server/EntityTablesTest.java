package com.zenrelix.server;

import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 启动后每个实体的表与列都已建好(空库即可启动)
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
class EntityTablesTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void everyEntityHasItsTableAndColumns() {
        Set<String> columns = new HashSet<>(jdbcTemplate.queryForList(
                "SELECT CONCAT(LOWER(TABLE_NAME), '.', LOWER(COLUMN_NAME)) FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE()",
                String.class));
        List<String> missing = new ArrayList<>();
        assertTrue(TableInfoHelper.getTableInfos().size() > 0);
        for (TableInfo table : TableInfoHelper.getTableInfos()) {
            List<String> names = new ArrayList<>();
            if (table.getKeyColumn() != null) {
                names.add(table.getKeyColumn());
            }
            for (TableFieldInfo field : table.getFieldList()) {
                names.add(field.getColumn());
            }
            for (String name : names) {
                String column = (table.getTableName() + "." + name.replace("`", "")).toLowerCase();
                if (!columns.contains(column)) {
                    missing.add(table.getEntityType().getSimpleName() + ": " + column);
                }
            }
        }
        assertEquals(new ArrayList<>(), missing);
    }
}
