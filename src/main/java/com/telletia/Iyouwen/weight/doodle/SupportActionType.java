package com.telletia.Iyouwen.weight.doodle;

import com.telletia.Iyouwen.weight.doodle.action.Action;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the drawing tools the whiteboard can show: action type value to Action class.
 * A stroke whose type was never registered is not drawn.
 */
public class SupportActionType {

    private static final SupportActionType INSTANCE = new SupportActionType();
    private final Map<Integer, Class<? extends Action>> types = new HashMap<>();

    public static SupportActionType getInstance() {
        return INSTANCE;
    }

    public void addSupportActionType(int type, Class<? extends Action> clazz) {
        types.put(type, clazz);
    }

    /** A new shape of the given type starting at (x, y), or null when the type is not supported. */
    Action newAction(int type, float x, float y, int color, int size) {
        Class<? extends Action> clazz = types.get(type);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getConstructor(Float.class, Float.class, Integer.class, Integer.class)
                    .newInstance(x, y, color, size);
        } catch (Exception e) {
            throw new IllegalStateException("Action " + clazz.getName() + " lacks its (Float, Float, Integer, Integer) constructor", e);
        }
    }
}
