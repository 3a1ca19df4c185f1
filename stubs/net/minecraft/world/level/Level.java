// Stand-in for Minecraft's Level: blocks in a map (air elsewhere), entities by id, players, time, rules, biomes, records.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Level extends CapabilityProvider<Level> implements LevelAccessor {
    /**
     * Fixed limits here; Minecraft takes the height range from the dimension type.
     */
    private static final int MIN_Y = -64, MAX_Y = 319;
    private static final Holder<Biome> PLAINS = new Holder.Reference<>(Biomes.f_48202_, new Biome.BiomeBuilder().m_47592_());
    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final List<BiomeArea> biomes = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final ChunkSource chunkSource = new ChunkSource();
    protected long gameTime, dayTime;
    public final List<Record> events = new ArrayList<>(); // sounds and particles, in order

    public record Sound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record Particle(ParticleOptions type, double x, double y, double z) {
    }

    private record BiomeArea(int minX, int minZ, int maxX, int maxZ, Holder<Biome> biome) {
    }

    protected Level(boolean isClientSide) {
        super(Level.class);
        f_46443_ = isClientSide;
        gatherCapabilities();
    }

    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    public abstract MinecraftServer m_7654_(); // getServer

    public RegistryAccess m_9598_() { // registryAccess
        return registryAccess;
    }

    // Blocks

    /** Host: the blocks that are not air (live map). */
    public Map<BlockPos, BlockState> blocks() {
        return blocks;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        // Flags are ignored here: no neighbour updates or client sync, and true comes back even
        // for an unchanged state, where Minecraft returns false.
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() > MAX_Y) return false;
        if (state.m_60795_() && state.m_60734_() == Blocks.f_50016_) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { // removeBlock
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_46961_(BlockPos pos, boolean drop) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The drop is the block's own item here, not its loot table drops as in Minecraft.
        if (drop && !f_46443_ && state.m_60734_().m_5456_() != Items.f_41852_)
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(state.m_60734_())));
        return m_7471_(pos, false);
    }

    /**
     * Empty here; in Forge it sends the change to clients and updates neighbours.
     */
    public void markAndNotifyBlock(BlockPos pos, LevelChunk chunk, BlockState oldState, BlockState newState, int flags, int recursionLeft) { // Forge
    }

    public LevelChunk m_46745_(BlockPos pos) { // getChunkAt
        // A new chunk object each call here; Minecraft returns the loaded chunk.
        return new LevelChunk(new ChunkPos(pos));
    }

    public ChunkSource m_7726_() { // getChunkSource
        return chunkSource;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { // getHeightmapPos
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        for (int y = MAX_Y; y >= MIN_Y; y--)
            if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        return MIN_Y;
    }

    // Steps block by block along the ray; the first solid block (no fluids, no passable blocks) is hit on the face entered.
    public BlockHitResult m_45547_(ClipContext ctx) { // clip
        Vec3 from = ctx.from, d = ctx.to.m_82546_(ctx.from);
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int sx = (int) Math.signum(d.f_82479_), sy = (int) Math.signum(d.f_82480_), sz = (int) Math.signum(d.f_82481_);
        double tx = next(from.f_82479_, x, d.f_82479_), ty = next(from.f_82480_, y, d.f_82480_), tz = next(from.f_82481_, z, d.f_82481_);
        double t = 0;
        Direction face = Direction.m_122372_(-d.f_82479_, -d.f_82480_, -d.f_82481_);
        while (t <= 1) {
            BlockPos pos = new BlockPos(x, y, z);
            // Whole cells count here whatever the block's shape, and the context's modes are
            // unused; Minecraft tests each block's outline or collision shape.
            if (m_8055_(pos).m_280296_()) return new BlockHitResult(from.m_82549_(d.m_82490_(t)), face, pos, false);
            if (tx <= ty && tx <= tz) {
                t = tx;
                tx += Math.abs(1 / d.f_82479_);
                x += sx;
                face = sx > 0 ? Direction.WEST : Direction.EAST;
            } else if (ty <= tz) {
                t = ty;
                ty += Math.abs(1 / d.f_82480_);
                y += sy;
                face = sy > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tz;
                tz += Math.abs(1 / d.f_82481_);
                z += sz;
                face = sz > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        return BlockHitResult.m_82426_(ctx.to, face, new BlockPos((int) Math.floor(ctx.to.f_82479_), (int) Math.floor(ctx.to.f_82480_), (int) Math.floor(ctx.to.f_82481_)));
    }

    private static double next(double p, int cell, double d) {
        return d > 0 ? (cell + 1 - p) / d : d < 0 ? (cell - p) / d : Double.POSITIVE_INFINITY;
    }

    // Entities

    /** Host: told of each entity as it is added, before onAddedToWorld (when the game sends clients its add-entity packet). */
    public java.util.function.Consumer<Entity> tracking;

    public boolean m_7967_(Entity entity) { // addFreshEntity
        // Always accepted here, and a same-id entity is replaced; Minecraft refuses a duplicate
        // UUID and Forge's join event can cancel it.
        entities.put(entity.m_19879_(), entity);
        if (tracking != null) tracking.accept(entity);
        entity.onAddedToWorld();
        return true;
    }

    /** Host: a player joins this level (as an entity and in the players list). */
    public void addPlayer(Player player) {
        players.add(player);
        m_7967_(player);
    }

    public Entity m_6815_(int id) { // getEntity
        return entities.get(id);
    }

    /** Host/tests: the entities, in the order they were added. */
    public Collection<Entity> entities() {
        return entities.values();
    }

    public List<Player> m_6907_() { // players
        return players;
    }

    public Player m_45930_(Entity entity, double maxDistance) { // getNearestPlayer
        Player nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player p : players) {
            double d = p.m_20280_(entity);
            // Unlike Minecraft, the entity itself is skipped here and spectators are not.
            if (p != entity && !p.m_213877_() && d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /** Host: one level tick: the clock, then every entity not removed (players are ticked by the host). */
    public void tick() {
        tickTime();
        for (Entity e : new ArrayList<>(entities.values())) if (!e.m_213877_() && !(e instanceof Player)) e.m_8119_();
    }

    /** Host: at the end of the tick, the removed entities leave (calling onRemovedFromWorld). */
    public void removeRemovedEntities() {
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.m_213877_()) {
                entities.remove(e.m_19879_());
                players.remove(e);
                e.onRemovedFromWorld();
            }
        }
    }

    // Time and rules

    public long m_46468_() { // getDayTime
        return dayTime;
    }

    // The day time moves only with the daylight cycle rule on.
    private void tickTime() {
        gameTime++;
        if (gameRules.m_46207_(GameRules.f_46140_)) dayTime++;
    }

    public GameRules m_46469_() { // getGameRules
        return gameRules;
    }

    // Biomes (by column; the last area set wins; plains elsewhere)

    public Holder<Biome> m_204166_(BlockPos pos) { // getBiome
        for (int i = biomes.size() - 1; i >= 0; i--) {
            BiomeArea a = biomes.get(i);
            if (pos.m_123341_() >= a.minX && pos.m_123341_() <= a.maxX && pos.m_123343_() >= a.minZ && pos.m_123343_() <= a.maxZ) return a.biome;
        }
        return PLAINS;
    }

    /** Host/tests: sets the biome of every column between the two corners. */
    public void setBiome(BlockPos from, BlockPos to, Holder<Biome> biome) {
        biomes.add(new BiomeArea(Math.min(from.m_123341_(), to.m_123341_()), Math.min(from.m_123343_(), to.m_123343_()),
                Math.max(from.m_123341_(), to.m_123341_()), Math.max(from.m_123343_(), to.m_123343_()), biome));
    }

    // Sounds and particles (recorded)

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        // Recorded only; Minecraft sends it to nearby players other than the one given.
        events.add(new Sound(except, pos, sound, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        // Recorded on either side with speeds dropped; in Minecraft only a client level shows
        // particles and a server level does nothing.
        events.add(new Particle(type, x, y, z));
    }
}
