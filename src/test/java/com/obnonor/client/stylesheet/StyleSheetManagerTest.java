package com.obnonor.client.stylesheet;

import com.obnonor.xml.ParserException;
import org.junit.jupiter.api.Test;
import unnamed.StyleSheet;

import java.awt.EventQueue;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class StyleSheetManagerTest {

    private int refreshed;

    @Test
    void parse() throws Exception {
        StyleSheet sheet = StyleSheet.parse("<styleSheet><style name='big' background='#ff0000' borderWidth='2'/></styleSheet>", "a.xml");
        assertEquals(Map.of("background", "#ff0000", "borderWidth", "2"), sheet.getStyle("big"));
        assertNull(sheet.getStyle("small"));
        assertThrows(ParserException.class, () -> StyleSheet.parse("<styleSheet><style name='x'></styleSheet>", "b.xml"));
        assertThrows(ParserException.class, () -> StyleSheet.parse("<page/>", "c.xml"));
    }

    @Test
    void managerMergesInLoadOrderAndRefreshes() throws Exception {
        StyleSheetManager manager = new StyleSheetManager();
        manager.addStylesheetListener(() -> refreshed++);
        manager.addStyleSheet(StyleSheet.parse("<styleSheet><style name='big' background='#ff0000' borderWidth='2'/></styleSheet>", "a.xml"));
        manager.addStyleSheet(StyleSheet.parse("<styleSheet><style name='big' background='#00ff00'/></styleSheet>", "b.xml"));
        assertEquals(Map.of("background", "#00ff00", "borderWidth", "2"), manager.getStyleAttributes("big"));
        manager.removeStyleSheet(new StyleSheet("b.xml", null));
        assertEquals(Map.of("background", "#ff0000", "borderWidth", "2"), manager.getStyleAttributes("big"));
        EventQueue.invokeAndWait(() -> { });
        assertEquals(3, refreshed);
    }
}
