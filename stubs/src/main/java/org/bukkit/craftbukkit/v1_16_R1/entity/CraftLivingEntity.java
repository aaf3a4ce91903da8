// Stand-in for the Minecraft server: a living entity (health, potion effects, burning, line of sight).
package org.bukkit.craftbukkit.v1_16_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.craftbukkit.v1_16_R1.attribute.CraftAttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public abstract class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private record Active(PotionEffect effect, long end) {
    }

    private final AttributeInstance maxHealth = new CraftAttributeInstance(20);
    private volatile double health = 20;
    private volatile boolean gliding;
    private final Map<PotionEffectType, Active> effects = new ConcurrentHashMap<>();

    protected CraftLivingEntity(CraftServer server, Location location) {
        super(server, location);
    }

    /** One tick: a burning entity takes 1 FIRE_TICK damage a second. */
    public void tick() {
        if (fireTicks > 0 && --fireTicks % 20 == 0)
            damage(1, DamageCause.FIRE_TICK);
    }

    /** Fires an EntityDamageEvent; unless cancelled, health drops by the final damage, within [0, max health]. */
    public void damage(double amount, DamageCause cause) {
        EntityDamageEvent event = server.pluginManager.callEvent(new EntityDamageEvent(this, cause, amount));
        if (!event.isCancelled())
            changeHealth(Math.max(0, Math.min(maxHealth.getBaseValue(), getHealth() - event.getFinalDamage())));
    }

    private void changeHealth(double value) {
        boolean changed = value != health;
        health = value;
        if (changed)
            say("health " + getHealthText());
    }

    /** "health/max", rounded to hundredths. */
    public String getHealthText() {
        return Math.round(getHealth() * 100) / 100.0 + "/" + maxHealth.getBaseValue();
    }

    @Override
    public void damage(double amount) {
        damage(amount, DamageCause.CUSTOM);
    }

    @Override
    public double getHealth() {
        return Math.min(health, maxHealth.getBaseValue());
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getBaseValue())
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getBaseValue() + "(" + health + ")");
        changeHealth(health);
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        // Only max health exists here and other attributes give null. The real entity also has
        // others, such as movement speed.
        return attribute == Attribute.GENERIC_MAX_HEALTH ? maxHealth : null;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    @Override
    public boolean hasLineOfSight(Entity other) {
        Location from = getEyeLocation();
        Location to = other instanceof LivingEntity ? ((LivingEntity) other).getEyeLocation() : other.getLocation();
        if (from.getWorld() != to.getWorld())
            return false;
        Vector step = to.toVector().subtract(from.toVector());
        double length = step.length();
        for (double d = 0; d <= length; d += 0.1) {
            Location point = from.clone().add(step.clone().multiply(length == 0 ? 0 : d / length));
            // Any block other than AIR blocks sight here, even one without a collision shape such
            // as grass; the real check passes through those.
            if (point.getBlock().getType() != Material.AIR)
                return false;
        }
        return true;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    @Override
    @Deprecated
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        // A new effect replaces any effect of the same type outright, so a weaker or shorter one
        // can cut an active effect down. The real entity keeps the stronger of the two.
        effects.put(effect.getType(), new Active(effect, server.scheduler.getCurrentTick() + effect.getDuration()));
        say("effect " + effect.getType().getName() + " " + effect.getAmplifier() + " (" + effect.getDuration() + " ticks)");
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null)
            say("effect removed " + type.getName());
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        effects.values().removeIf(active -> active.end <= server.scheduler.getCurrentTick());
        Collection<PotionEffect> list = new ArrayList<>();
        for (Active active : effects.values())
            list.add(active.effect);
        return list;
    }

    @Override
    public void setNoDamageTicks(int ticks) {
        // damage() is never delayed here
    }

    @Override
    public void setLastDamage(double damage) {
        // damage() is never delayed here
    }

    @Override
    public boolean isGliding() {
        return gliding;
    }

    @Override
    public void setGliding(boolean gliding) {
        this.gliding = gliding;
    }

    @Override
    public void setAI(boolean ai) {
        // no AI here
    }

    @Override
    public void setCollidable(boolean collidable) {
        // no physics here
    }

    @Override
    public void setCanPickupItems(boolean pickup) {
        // no items lie on the ground here
    }
}
