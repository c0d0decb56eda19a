/*
 * A stand-in of the app's backend (see Backend.java): writes a workbook of one sheet as an Office
 * Open XML spreadsheet (.xlsx) through Apache POI; numbers go in as numbers, other text as strings.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

final class Xlsx {
    private Xlsx() {
    }

    static byte[] write(String sheetName, List<List<String>> rows) throws IOException {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(sheetName));
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r);
                List<String> values = rows.get(r);
                for (int c = 0; c < values.size(); c++) {
                    String value = values.get(c) == null ? "" : values.get(c);
                    Cell cell = row.createCell(c);
                    if (value.matches("-?\\d+(\\.\\d+)?")) cell.setCellValue(Double.parseDouble(value));
                    else cell.setCellValue(value);
                }
            }
            workbook.write(bytes);
            return bytes.toByteArray();
        }
    }
}
