/*
 * Fills a docx template with Apache POI and writes the result to a new file. Body paragraphs get
 * text and image placeholders replaced, table cell paragraphs get text only, and each template
 * table can then receive extra rows. Any failure is logged and reported as false instead of
 * thrown.
 */
package com.zenrelix.common.util;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Word（docx）模板填充
 */
@Slf4j
public class WordUtil {

    /**
     * 按模板生成 Word：
     * 段落和表格里的 ${键} 换成 textMap 的值；段落里的 ${键} 若在 imageMap 中，换成该路径的图片；
     * tableList 的第 i 项（不为空时）逐行追加到模板的第 i 个表格，每行一个 String[]（按列）
     *
     * @return 是否生成成功
     */
    public static boolean changWord(String inputUrl, String outputUrl, Map<String, String> textMap,
                                    Map<String, String> imageMap, List<List<String[]>> tableList) {
        // The output file is opened only after every replacement and row append has finished, so
        // an earlier failure writes no output.
        try (InputStream in = new FileInputStream(inputUrl); XWPFDocument document = new XWPFDocument(in)) {
            for (XWPFParagraph paragraph : document.getParagraphs()) {
                replaceParagraph(paragraph, textMap, imageMap);
            }
            List<XWPFTable> tables = document.getTables();
            for (int i = 0; i < tables.size(); i++) {
                XWPFTable table = tables.get(i);
                for (XWPFTableRow row : table.getRows()) {
                    for (XWPFTableCell cell : row.getTableCells()) {
                        for (XWPFParagraph paragraph : cell.getParagraphs()) {
                            // Table cells pass a null image map, so an image placeholder inside a
                            // table stays as literal text unless textMap also has that key.
                            replaceParagraph(paragraph, textMap, null);
                        }
                    }
                }
                // Tables and row lists pair up by index; a shorter tableList or a null entry
                // leaves that table unchanged.
                if (tableList != null && i < tableList.size() && tableList.get(i) != null) {
                    appendRows(table, tableList.get(i));
                }
            }
            try (OutputStream out = new FileOutputStream(outputUrl)) {
                document.write(out);
            }
            return true;
        } catch (Exception e) {
            log.error("Word生成失败:{}", e.getMessage());
            return false;
        }
    }

    private static void replaceParagraph(XWPFParagraph paragraph, Map<String, String> textMap, Map<String, String> imageMap) throws Exception {
        String text = paragraph.getText();
        // Only paragraphs containing ${ are touched, so all others keep their run formatting.
        if (text == null || !text.contains("${")) {
            return;
        }
        String imagePath = null;
        if (imageMap != null) {
            for (Map.Entry<String, String> entry : imageMap.entrySet()) {
                // If several image keys appear, each is removed from the text, but only the last
                // matched path in map iteration order is inserted.
                if (text.contains("${" + entry.getKey() + "}")) {
                    text = text.replace("${" + entry.getKey() + "}", "");
                    imagePath = entry.getValue();
                }
            }
        }
        if (textMap != null) {
            for (Map.Entry<String, String> entry : textMap.entrySet()) {
                // A null value replaces its placeholder with nothing, e.g. ${name} mapped to null
                // becomes empty; placeholders with no key stay as written.
                text = text.replace("${" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // 占位符可能被拆到多个 run 中：整段文字写入第一个 run，其余清空
        List<XWPFRun> runs = paragraph.getRuns();
        // Runs are removed from the end so the indexes still to be removed stay valid; the first
        // run's formatting then applies to the whole paragraph.
        for (int i = runs.size() - 1; i > 0; i--) {
            paragraph.removeRun(i);
        }
        XWPFRun run = runs.isEmpty() ? paragraph.createRun() : runs.get(0);
        // setText at position 0 overwrites the run's existing text instead of appending to it.
        run.setText(text, 0);
        if (imagePath != null) {
            try (InputStream image = new FileInputStream(imagePath)) {
                // Images are inserted after the text at a fixed 120 by 120 point size, whatever
                // their real proportions.
                run.addPicture(image, pictureType(imagePath), imagePath, Units.toEMU(120), Units.toEMU(120));
            }
        }
    }

    private static int pictureType(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return XWPFDocument.PICTURE_TYPE_JPEG;
        }
        if (name.endsWith(".gif")) {
            return XWPFDocument.PICTURE_TYPE_GIF;
        }
        if (name.endsWith(".bmp")) {
            return XWPFDocument.PICTURE_TYPE_BMP;
        }
        // Any extension other than jpg, jpeg, gif or bmp is treated as PNG.
        return XWPFDocument.PICTURE_TYPE_PNG;
    }

    private static void appendRows(XWPFTable table, List<String[]> rows) {
        for (String[] values : rows) {
            XWPFTableRow row = table.createRow();
            for (int j = 0; j < values.length; j++) {
                // createRow copies the first row's cell count; values beyond it get new cells,
                // while fewer values leave the trailing cells empty.
                XWPFTableCell cell = j < row.getTableCells().size() ? row.getCell(j) : row.addNewTableCell();
                cell.setText(values[j] == null ? "" : values[j]);
            }
        }
    }
}
