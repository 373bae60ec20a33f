// Stand-in for the engine's base entity: an object with an optional name.
package engine.core.util.base;

public class Entity {
    public String name;

    public Entity() {
    }

    public Entity(String name) {
        this.name = name;
    }
}
