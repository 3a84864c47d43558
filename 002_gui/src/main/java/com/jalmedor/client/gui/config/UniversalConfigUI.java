/*
 * Collects sections and typed entries through a fluent Builder, then turns them into one Screen
 * whose tabs are the distinct tab names in first-seen order. Layout happens in m_7856_, and each
 * click, tab switch or scroll changes state and then calls m_232761_. Only rows of the current tab
 * that fit between ROWS_TOP and the bottom bar get widgets. Clicks and typing go into the edits
 * map keyed by config value, and current() reads that map before the stored value, so dependent
 * rows react before anything is saved.
 */
package com.jalmedor.client.gui.config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds a tabbed settings screen from config values. Each tab lists its sections and entries in
 * the order they were added. Edits stay on the screen until Save sets them on the values.
 */
public class UniversalConfigUI {
    /**
     * Every row, header or entry, takes 24 pixels; rows start at y 50, below the tab buttons at y
     * 22, and controls are 150 wide against the right edge.
     */
    private static final int ROW_HEIGHT = 24;
    private static final int ROWS_TOP = 50;
    private static final int CONTROL_WIDTH = 150;

    private enum Kind {
        BOOLEAN, NUMBER, ENUM, STRING_LIST
    }

    /** The boolean entry that the entries added under pushDependency need switched on. */
    private record Dependency(ForgeConfigSpec.BooleanValue value, String label) {
    }

    /** A section header when kind is null, else an entry. */
    private record Row(String tab, String title, String description, Kind kind, ForgeConfigSpec.ConfigValue<?> value,
                       Class<?> enumClass, Dependency dependency) {
    }

    /**
     * Calls are order-sensitive: rows keep the order of the add and beginSection calls, and each
     * entry takes whichever dependency is on top of the stack when it is added.
     */
    public static class Builder {
        private final Component title;
        private final Screen parent;
        private final List<ForgeConfigSpec> specs = new ArrayList<>();
        private final List<Row> rows = new ArrayList<>();
        /**
         * Only the top of this stack is stored on a row, so an entry inside nested pushes depends
         * on the innermost parent alone.
         */
        private final Deque<Dependency> dependencies = new ArrayDeque<>();

        public Builder(Component title, Screen parent) {
            this.title = title;
            this.parent = parent;
        }

        public Builder withSpec(ForgeConfigSpec spec) {
            specs.add(spec);
            return this;
        }

        public Builder beginSection(String tab, String title, String description) {
            // A header carries no kind, value or dependency; addRow and save tell headers from
            // entries by the null kind.
            rows.add(new Row(tab, title, description, null, null, null, null));
            return this;
        }

        public Builder addBoolean(String tab, String label, String description, int unused, ForgeConfigSpec.BooleanValue value) {
            return add(tab, label, description, Kind.BOOLEAN, value, null);
        }

        public Builder addNumber(String tab, String label, String description, int unused, ForgeConfigSpec.ConfigValue<? extends Number> value) {
            return add(tab, label, description, Kind.NUMBER, value, null);
        }

        public <E extends Enum<E>> Builder addEnum(String tab, String label, String description, int unused,
                ForgeConfigSpec.EnumValue<E> value, Class<E> enumClass) {
            return add(tab, label, description, Kind.ENUM, value, enumClass);
        }

        public Builder addStringList(String tab, String label, String description, int unused,
                ForgeConfigSpec.ConfigValue<List<? extends String>> value) {
            return add(tab, label, description, Kind.STRING_LIST, value, null);
        }

        public Builder pushDependency(ForgeConfigSpec.BooleanValue value, String label) {
            dependencies.push(new Dependency(value, label));
            return this;
        }

        /**
         * Must match an earlier pushDependency, because ArrayDeque.pop throws
         * NoSuchElementException on an empty stack.
         */
        public Builder popDependency() {
            dependencies.pop();
            return this;
        }

        private Builder add(String tab, String label, String description, Kind kind, ForgeConfigSpec.ConfigValue<?> value, Class<?> enumClass) {
            rows.add(new Row(tab, label, description, kind, value, enumClass, dependencies.peek()));
            return this;
        }

        public Screen build() {
            // List.copyOf snapshots the rows and specs, so builder calls made after build do not
            // reach the screen. At least one row is needed, since the screen takes its first tab
            // from tabs.get(0).
            return new ConfigScreen(title, parent, List.copyOf(specs), List.copyOf(rows));
        }
    }

    private static class ConfigScreen extends Screen {
        private record Label(String text, int x, int y, int color) {
        }

        private final Screen parent;
        private final List<ForgeConfigSpec> specs;
        private final List<Row> rows;
        private final List<String> tabs;
        /**
         * Unsaved edits: a Boolean or enum constant for toggles, and the raw typed String for
         * numbers and lists. Rows that share one value also share one edit.
         */
        private final Map<ForgeConfigSpec.ConfigValue<?>, Object> edits = new HashMap<>();
        private final List<Label> labels = new ArrayList<>();
        private String currentTab;
        /**
         * Pixel offset of the rows, held within 0 to maxScroll by m_6050_ and reset to 0 on a tab
         * switch.
         */
        private int scroll;
        private int maxScroll;

        ConfigScreen(Component title, Screen parent, List<ForgeConfigSpec> specs, List<Row> rows) {
            super(title);
            this.parent = parent;
            this.specs = specs;
            this.rows = rows;
            this.tabs = rows.stream().map(Row::tab).distinct().toList();
            this.currentTab = tabs.get(0);
        }

        @Override
        protected void m_7856_() {
            // Cleared first because labels.add only appends, and layout runs again after every
            // change.
            labels.clear();
            int tabX = 10;
            for (String tab : tabs) {
                Button button = m_142416_(Button.m_253074_(Component.m_237113_(tab), pressed -> {
                    currentTab = tab;
                    scroll = 0;
                    m_232761_();
                }).m_252987_(tabX, 22, 80, 20).m_253136_());
                // Only the current tab's button gets f_93623_ set to false; the buttons are 80
                // wide, at x 10, 94, 178 and so on.
                button.f_93623_ = !tab.equals(currentTab);
                tabX += 84;
            }

            int bottom = f_96544_ - 30;
            // y advances for every row of the tab, shown or not, so after the loop y + scroll
            // marks the end of the whole list. With f_96544_ at 240, bottom is 210, and at scroll
            // 0 the six rows at y 50 to 170 fit.
            int y = ROWS_TOP - scroll;
            for (Row row : rows) {
                if (row.tab().equals(currentTab)) {
                    if (y >= ROWS_TOP && y + ROW_HEIGHT <= bottom) {
                        addRow(row, y);
                    }
                    y += ROW_HEIGHT;
                }
            }
            // Ten rows end at 50 + 240 = 290, so with bottom at 210 maxScroll is 80; a list that
            // fits gives 0.
            maxScroll = Math.max(0, y + scroll - bottom);

            m_142416_(Button.m_253074_(Component.m_237113_("Save"), pressed -> save())
                    .m_252987_(f_96543_ / 2 - 154, f_96544_ - 26, 150, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), pressed -> m_7379_())
                    .m_252987_(f_96543_ / 2 + 4, f_96544_ - 26, 150, 20).m_253136_());
        }

        private void addRow(Row row, int y) {
            if (row.kind() == null) {
                labels.add(new Label(row.title(), 10, y + 2, 0xFFFF55));
                labels.add(new Label(row.description(), 10, y + 13, 0xAAAAAA));
                return;
            }
            // Reads the parent through current(), so toggling the parent's button switches this
            // row's state at once, before any save.
            boolean active = row.dependency() == null || (Boolean) current(row.dependency().value());
            labels.add(new Label(row.title(), 10, y + 6, active ? 0xFFFFFF : 0xA0A0A0));

            int x = f_96543_ - CONTROL_WIDTH - 10;
            AbstractWidget control = switch (row.kind()) {
                // Stores the negation of the shown value. Toggling twice leaves an edit equal to
                // the stored value, and save sets that value again unchanged.
                case BOOLEAN -> Button.m_253074_(Component.m_237113_((Boolean) current(row.value()) ? "ON" : "OFF"), pressed -> {
                    edits.put(row.value(), !(Boolean) current(row.value()));
                    m_232761_();
                }).m_252987_(x, y, CONTROL_WIDTH, 20).m_253136_();
                case ENUM -> Button.m_253074_(Component.m_237113_(current(row.value()).toString()), pressed -> {
                    Object[] constants = row.enumClass().getEnumConstants();
                    // Steps to the next constant in declaration order and wraps: with two
                    // constants, ordinal 0 goes to 1 and 1 goes back to 0.
                    edits.put(row.value(), constants[(((Enum<?>) current(row.value())).ordinal() + 1) % constants.length]);
                    m_232761_();
                }).m_252987_(x, y, CONTROL_WIDTH, 20).m_253136_();
                default -> {
                    EditBox box = new EditBox(f_96547_, x, y, CONTROL_WIDTH, 20, Component.m_237113_(row.title()));
                    box.m_94199_(4096);
                    // Reads current(), so a rebuilt box shows the typed text rather than the
                    // stored value. The responder is attached afterwards, so filling the box does
                    // not count as an edit.
                    box.m_94144_(text(row));
                    box.m_94151_(text -> edits.put(row.value(), text));
                    yield box;
                }
            };
            control.f_93623_ = active;
            control.m_257544_(Tooltip.m_257550_(Component.m_237113_(tooltip(row))));
            m_142416_(control);
        }

        private Object current(ForgeConfigSpec.ConfigValue<?> value) {
            return edits.getOrDefault(value, value.get());
        }

        /** Numbers and string lists are edited as text; a list's items are joined by "; ". */
        private String text(Row row) {
            Object value = current(row.value());
            if (value instanceof List<?> items) {
                return items.stream().map(String::valueOf).collect(Collectors.joining("; "));
            }
            return String.valueOf(value);
        }

        /** The description without its @SUGGEST lines, then the parent entry the row depends on. */
        private static String tooltip(Row row) {
            // Only lines that start with @SUGGEST are dropped; a line with leading spaces before
            // the marker stays.
            String lines = Arrays.stream(row.description().split("\n"))
                    .filter(line -> !line.startsWith("@SUGGEST"))
                    .collect(Collectors.joining("\n"));
            return row.dependency() == null ? lines : lines + "\nRequires: " + row.dependency().label();
        }

        @SuppressWarnings("unchecked")
        private void save() {
            for (Row row : rows) {
                // Headers and untouched entries are skipped, so only values changed on this screen
                // are set.
                if (row.kind() == null || !edits.containsKey(row.value())) {
                    continue;
                }
                Object edit = edits.get(row.value());
                switch (row.kind()) {
                    case NUMBER -> setNumber(row.value(), (String) edit);
                    case STRING_LIST -> ((ForgeConfigSpec.ConfigValue<List<? extends String>>) row.value()).set(
                            Arrays.stream(((String) edit).split(";")).map(String::trim).filter(item -> !item.isEmpty()).toList());
                    default -> ((ForgeConfigSpec.ConfigValue<Object>) row.value()).set(edit);
                }
            }
            // All values are set before any spec is saved, and the screen is then left the same
            // way Cancel leaves it.
            specs.forEach(ForgeConfigSpec::save);
            m_7379_();
        }

        /** Parses the text to the value's own type; text that does not parse leaves the value as it was. */
        private static void setNumber(ForgeConfigSpec.ConfigValue<?> value, String text) {
            try {
                if (value instanceof ForgeConfigSpec.IntValue intValue) {
                    // Text is trimmed, so " 321 " saves 321, while "2.5" fails Integer.parseInt
                    // and leaves an IntValue as it was.
                    intValue.set(Integer.parseInt(text.trim()));
                } else {
                    ((ForgeConfigSpec.DoubleValue) value).set(Double.parseDouble(text.trim()));
                }
            } catch (NumberFormatException e) {
                // Not a number of this type: nothing is saved for this entry.
            }
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 8, 0xFFFFFF);
            for (Label label : labels) {
                graphics.m_280488_(f_96547_, label.text(), label.x(), label.y(), label.color());
            }
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean m_6050_(double mouseX, double mouseY, double delta) {
            // delta counts rows: a delta of -3 adds 72 to the offset, which is then clamped to
            // 0..maxScroll. Layout runs again only when the offset changes, and the event is
            // always reported as handled.
            int next = Math.max(0, Math.min(maxScroll, scroll - (int) (delta * ROW_HEIGHT)));
            if (next != scroll) {
                scroll = next;
                m_232761_();
            }
            return true;
        }

        @Override
        public void m_7379_() {
            // Both Save and Cancel end here; the edits map stays with this screen, so no unsaved
            // edit reaches the values.
            f_96541_.m_91152_(parent);
        }
    }
}
