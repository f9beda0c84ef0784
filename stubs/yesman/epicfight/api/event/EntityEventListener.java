// Stand-in for the combat mod's EntityEventListener: an entity's skill handlers, keyed by hook.
package yesman.epicfight.api.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import yesman.epicfight.skill.Skill;

public class EntityEventListener {
    private final List<Listener<?>> listeners = new ArrayList<>();

    public <E> void registerEvent(EpicFightEventHooks.Hook<E> hook, Consumer<E> handler, Skill skill) {
        registerEvent(hook, handler, skill, 0);
    }

    public <E> void registerEvent(EpicFightEventHooks.Hook<E> hook, Consumer<E> handler, Skill skill, int priority) {
        listeners.add(new Listener<>(hook, handler, skill, priority));
        // Higher priority runs first; the sort is stable, so equal ones keep their order.
        listeners.sort(Comparator.comparingInt(listener -> -listener.priority()));
    }

    public void removeListeners(Skill skill) {
        listeners.removeIf(listener -> listener.skill() == skill);
    }

    // Host side: runs every handler registered for the hook.
    @SuppressWarnings("unchecked")
    public <E> void fire(EpicFightEventHooks.Hook<E> hook, E event) {
        for (Listener<?> listener : List.copyOf(listeners)) {
            if (listener.hook() == hook) {
                ((Consumer<E>) listener.handler()).accept(event);
            }
        }
    }

    private record Listener<E>(EpicFightEventHooks.Hook<E> hook, Consumer<E> handler, Skill skill, int priority) {
    }
}
