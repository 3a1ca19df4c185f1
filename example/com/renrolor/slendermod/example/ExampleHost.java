// The start: does the host's part (Forge's mod loading and Minecraft's single-player game) for the mod.
package com.renrolor.slendermod.example;

import com.renrolor.slendermod.SlenderMod;
import com.renrolor.slendermod.mixin.CustomTitleScreenMixin;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ExampleHost
{
    /**
     * The client player and the server player are both built with this one UUID, so the two sides
     * describe the same player.
     */
    public static final UUID PLAYER_ID = UUID.fromString("0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0");
    public static final String PLAYER_NAME = "Dev";
    /**
     * Half-width of the square floor the constructor lays: 64 gives x and z from -64 to 64
     * inclusive, which is 129 by 129 columns, each with two blocks on both levels.
     */
    public static final int FLOOR_RADIUS = 64;

    /**
     * Set once, by the first boot, to the very event objects it posted. Every host in the JVM
     * shares them: tick renders from guiOverlays, and main and the tests read both.
     */
    public static RegisterKeyMappingsEvent keyMappings;
    public static RegisterGuiOverlaysEvent guiOverlays;
    /**
     * Filled by registerSubscribers in scan order with each class that carries the subscriber
     * annotation.
     */
    public static final List<Class<?>> subscribers = new ArrayList<>();
    /**
     * Makes boot run its work at most once per JVM, so later hosts reuse the mod instance, the
     * registries and the events registered the first time.
     */
    private static boolean booted;

    public final Minecraft minecraft;
    public final MinecraftServer server;
    public final ServerLevel serverLevel;
    public final ClientLevel clientLevel;
    public final ServerPlayer serverPlayer;
    public final LocalPlayer player;
    /**
     * Replaced by a fresh GuiGraphics in every tick before the overlays draw, so it holds only the
     * draws of the last tick. Before the first tick it is empty.
     */
    public GuiGraphics frame = new GuiGraphics();
    /**
     * Counts finished calls to tick(). It is raised as the last step of each one.
     */
    public int ticks;
    /**
     * Pairs each title screen made by openTitleScreen with its own mixin instance, so renderScreen
     * can find the mixin for whichever screen is open. Entries are never removed.
     */
    private final Map<Screen, CustomTitleScreenMixin> titleScreens = new HashMap<>();
    /**
     * Yaw that mirror last copied for each server entity id. A client copy's yaw is overwritten
     * only when the server's yaw differs from this value.
     */
    private final Map<Integer, Float> sentYRot = new HashMap<>();

    /** Loads the mod (once a JVM, as the game does) and starts a new single-player world. */
    public static ExampleHost start()
    {
        // Boot must come first: the constructor posts level-load and login events that only the
        // subscribers registered by boot can hear.
        boot();
        return new ExampleHost();
    }

    /** Forge's part: builds the mod, registers its subscribers and posts the loading events in Forge's order. */
    public static synchronized void boot()
    {
        // The flag is set before any work, so a later call returns at once whatever the first call
        // did.
        if (booted) return;
        booted = true;
        // Scanned subscribers are registered on this bus before anything is posted, so they
        // receive every loading event below.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The mod is constructed before the subscriber scan and before any loading event, as Forge
        // does.
        new SlenderMod();
        registerSubscribers(modBus);
        // Each of these seven registry keys gets its own RegisterEvent, in this list's order,
        // before the attribute, setup and client events that follow.
        for (ResourceKey<?> registry : List.<ResourceKey<?>>of(Registries.f_256747_, Registries.f_256913_, Registries.f_256840_, Registries.f_256939_,
                Registries.f_256922_, Registries.f_256929_, Registries.f_279569_))
            modBus.post(new RegisterEvent(registry));
        // Posted after every RegisterEvent, so the entity types it attaches attributes to already
        // exist.
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        // The event is stored while it is posted, so main and the tests can read the key mappings
        // the mod added.
        modBus.post(keyMappings = new RegisterKeyMappingsEvent());
        modBus.post(guiOverlays = new RegisterGuiOverlaysEvent());
        // One contents event per tab in the creative tab registry, posted last because the tabs
        // themselves are registered by the RegisterEvents above.
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues())
            modBus.post(new BuildCreativeModeTabContentsEvent(tab));
    }

    /** Registers each @Mod.EventBusSubscriber class of the mod on its bus, as Forge's scan does. */
    private static void registerSubscribers(IEventBus modBus)
    {
        try {
            // Converts the code-source location of SlenderMod to a File. The scan treats it as a
            // directory of class files.
            File root = new File(SlenderMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // The queue starts at the mod's package directory, so only classes under
            // com/renrolor/slendermod are considered.
            List<File> files = new ArrayList<>(List.of(new File(root, "com/renrolor/slendermod")));
            while (!files.isEmpty()) {
                // Taking from the front makes the walk breadth-first, so shallower packages are
                // registered before deeper ones.
                File file = files.remove(0);
                File[] children = file.listFiles();
                // listFiles gives null for anything that is not a readable directory, so only
                // directories add children to the queue.
                if (children != null) files.addAll(List.of(children));
                // Path relative to the root, with forward slashes on every platform; for example
                // com/renrolor/slendermod/event/ForgeEvent.class.
                String name = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
                // Skips directories, non-class files and anything under the example or mixin
                // packages; the host itself is never registered.
                if (!name.endsWith(".class") || name.contains("/example/") || name.contains("/mixin/")) continue;
                // The relative path becomes a binary class name, for example
                // com.renrolor.slendermod.event.ForgeEvent; nested classes keep their $ form.
                // Passing false means the class is loaded without running its static initializers
                // just to read an annotation.
                Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, ExampleHost.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null) continue;
                subscribers.add(type);
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (URISyntaxException | ClassNotFoundException e) {
            // A location that cannot become a URI, or a class that fails to load, stops boot with
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Minecraft's part: the server with its level, the client level and the player on both sides. */
    public ExampleHost()
    {
        Minecraft.reset();
        minecraft = Minecraft.m_91087_();
        server = new MinecraftServer();
        // The single-player server is attached to the game object before either level exists.
        minecraft.setSingleplayerServer(server);
        serverLevel = new ServerLevel(server);
        // Load and spawn-position events fire for the server level before the client level is
        // made, so handlers that see them have no client level yet.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(serverLevel));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.CreateSpawnPosition(serverLevel));
        clientLevel = new ClientLevel();
        // The client level is installed as the game's level before its own load event, so handlers
        // reached from that event find it there.
        minecraft.f_91073_ = clientLevel;
        // From here on, each entity the server adds is copied to the client at once through track.
        // Entities added by the two events above get their copy from mirror on the first tick
        // instead.
        serverLevel.tracking = this::track;
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(clientLevel));
        // Both levels receive the same two layers, at y = -1 and y = 0, with flag 3 on each call,
        // so the client and server start with identical blocks.
        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++)
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                for (Level level : List.of(serverLevel, clientLevel)) {
                    level.m_7731_(new BlockPos(x, -1, z), Blocks.f_50493_.m_49966_(), 3);
                    level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50440_.m_49966_(), 3);
                }
            }
        player = new LocalPlayer(clientLevel, PLAYER_ID, PLAYER_NAME);
        minecraft.f_91074_ = player;
        clientLevel.addPlayer(player);
        serverPlayer = new ServerPlayer(serverLevel, PLAYER_ID, PLAYER_NAME);
        // Placing both players before the server level adds its player means the server player
        // enters the level at (0.5, 1, 0.5), standing on the top layer at y = 0.
        moveTo(0.5, 1, 0.5, 0, 0);
        serverLevel.addPlayer(serverPlayer);
        // The server player is also added to the collection that tick walks to post player tick
        // events and that logOut removes it from.
        server.m_6846_().add(serverPlayer);
        // Posted last, so login handlers see a player that is already positioned, in the level and
        // in that collection.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    /** One game tick in Minecraft's order: the server, then the client and one frame of the overlays. */
    public void tick()
    {
        // Server half of the tick: level tick events around the level's own tick, then a start and
        // an end tick event for every player.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, serverLevel));
        serverLevel.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, serverLevel));
        // The collection is copied, so a handler that adds or removes players while the loop runs
        // does not break the iteration.
        for (ServerPlayer p : new ArrayList<>(server.m_6846_().m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        // Entities removed during the server part are dropped before mirror runs, so their client
        // copies are discarded in this same tick.
        serverLevel.removeRemovedEntities();
        // Mirroring runs between the two halves, so client-side handlers in this tick see the
        // server state as it stands after this tick's server part.
        mirror();

        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, clientLevel));
        clientLevel.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, clientLevel));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        // The movement input event is posted between the client player's start and end tick
        // events.
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, player.f_108618_));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        clientLevel.removeRemovedEntities();
        // m_91106_ is ticked after the client player's events, so work queued during this tick is
        // ticked in the same tick.
        minecraft.m_91106_().tick();
        // Overlays draw into a fresh frame at the current window size, in the order they were
        // registered, with 0 as the partial tick.
        frame = new GuiGraphics();
        int width = minecraft.m_91268_().m_85445_(), height = minecraft.m_91268_().m_85446_();
        guiOverlays.overlays().forEach(overlay -> overlay.render(null, frame, 0f, width, height));
        // The client player's position and rotation go to the server player only after the client
        // half. Moves made on the client during a tick reach the server's handlers in the next
        // tick.
        serverPlayer.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        serverPlayer.m_146922_(player.m_146908_());
        serverPlayer.m_146926_(player.m_146909_());
        ticks++;
    }

    public void tick(int count)
    {
        // Runs tick() count times; a count of zero or less does nothing.
        for (int i = 0; i < count; i++) tick();
    }

    /** The server's entities and blocks as the client receives them: same ids and UUIDs, same positions, the rotation when it
     *  changed on the server; the player's hands, abilities and health. */
    private void mirror()
    {
        // Collects the id of every non-player server entity seen in this pass. Client entities
        // whose id is missing from it are discarded afterwards.
        Map<Integer, Entity> serverEntities = new HashMap<>();
        for (Entity entity : serverLevel.entities()) {
            // Players are skipped: the host builds both players itself, and copies the player
            // state at the end of mirror and in tick.
            if (entity instanceof Player) continue;
            serverEntities.put(entity.m_19879_(), entity);
            Entity copy = clientLevel.m_6815_(entity.m_19879_());
            // A missing copy is made on the spot. This covers entities the server added before the
            // tracking hook was installed, or whose client copy was removed.
            if (copy == null) copy = track(entity);
            copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            // put returns the previous yaw. The first time an id is seen it returns null, so the
            // yaw is copied. If the server yaw is 90 on two passes in a row, the second pass finds
            // 90 and leaves the client copy's yaw as it is, even if client code changed it.
            Float sent = sentYRot.put(entity.m_19879_(), entity.m_146908_());
            if (sent == null || sent != entity.m_146908_()) copy.m_146922_(entity.m_146908_()); // sent only when it changed on the server
        }
        // Iterates over a copy, because discarding an entity can change the client's entity
        // collection.
        for (Entity entity : new ArrayList<>(clientLevel.entities()))
            if (!(entity instanceof Player) && !serverEntities.containsKey(entity.m_19879_()))
                entity.m_142687_(Entity.RemovalReason.DISCARDED);
        // Keeping only the server's positions and then writing the server's states over them
        // leaves the client block map equal to the server's, including removals.
        clientLevel.blocks().keySet().retainAll(serverLevel.blocks().keySet());
        clientLevel.blocks().putAll(serverLevel.blocks());
        // Each hand gets a new stack carrying only the item and count, or the empty-stack
        // constant. The client therefore never shares a stack object with the server.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = serverPlayer.m_21120_(hand);
            player.m_21008_(hand, stack.m_41619_() ? ItemStack.f_41583_ : new ItemStack(stack.m_41720_(), stack.m_41613_()));
        }
        // Copies the same ability flag that setCreative writes on both players.
        player.m_150110_().f_35937_ = serverPlayer.m_150110_().f_35937_;
        player.m_21153_(serverPlayer.m_21223_());
    }

    /** The client gets a new server entity (same id, UUID, position) as soon as the server adds it, before the mod's
     *  onAddedToWorld: the game sends the add-entity packet when it starts tracking the entity. */
    private Entity track(Entity entity)
    {
        // Players get no copy, since the host builds the client player itself. mirror never passes
        // a player, so only the level's tracking hook can receive this null.
        if (entity instanceof Player) return null;
        // A new entity of the same type is made on the client level. It takes the server entity's
        // id, UUID and position before being added, so the client level stores it under the
        // server's id, and mirror's id lookups find it on later ticks.
        Entity copy = entity.m_6095_().m_20615_(clientLevel);
        copy.m_20234_(entity.m_19879_());
        copy.m_20084_(entity.m_20148_());
        copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        clientLevel.m_7967_(copy);
        return copy;
    }

    /** Puts the player (both sides) at a position with a rotation. */
    public void moveTo(double x, double y, double z, float yRot, float xRot)
    {
        // Both players are set the same way, which keeps them matched until tick copies the client
        // player to the server again at its end.
        for (Player p : List.of(player, serverPlayer)) {
            p.m_6034_(x, y, z);
            p.m_146922_(yRot);
            p.m_146926_(xRot);
        }
    }

    /** Gives the player an item in a hand, as the server does and syncs to the client. */
    public void hold(InteractionHand hand, ItemStack stack)
    {
        // The server player keeps the caller's stack. The client gets a new stack with only the
        // item and count, so later changes to the server stack reach the client only through
        // mirror.
        serverPlayer.m_21008_(hand, stack);
        player.m_21008_(hand, stack.m_41619_() ? ItemStack.f_41583_ : new ItemStack(stack.m_41720_(), stack.m_41613_()));
    }

    public void setCreative(boolean creative)
    {
        serverPlayer.m_150110_().f_35937_ = creative;
        player.m_150110_().f_35937_ = creative;
    }

    /** A key press: the key mapping is clicked and Forge's key input event posted. */
    public void pressKey(KeyMapping key)
    {
        // The mapping is clicked before the event is posted, so a handler that checks the
        // mapping's clicks during the event finds this press. The event carries the key code with
        // scancode 0, action 1 (GLFW's press) and no modifiers.
        key.click();
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().m_84873_(), 0, 1, 0));
    }

    /** Right-click in the air with the item in a hand: the item's use, on the client then on the server. */
    public void useItem(InteractionHand hand)
    {
        // The client uses first and the server second, each with the item in its own player's
        // hand; the two hands can differ until the next mirror.
        player.m_21120_(hand).m_41720_().m_7203_(clientLevel, player, hand);
        serverPlayer.m_21120_(hand).m_41720_().m_7203_(serverLevel, serverPlayer, hand);
    }

    /** Right-click on a block face: the block's use, else the held item's use on it (placing a block item), on both sides. */
    public void useOn(BlockPos pos, Direction face, InteractionHand hand)
    {
        // The client side runs before the server side, as in the game.
        useOn(clientLevel, player, pos, face, hand);
        useOn(serverLevel, serverPlayer, pos, face, hand);
    }

    private static void useOn(Level level, Player p, BlockPos pos, Direction face, InteractionHand hand)
    {
        // Both sides build the same hit on the clicked face with inside set to false, so the block
        // and the item see one click.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, p, hand, hit);
        // The held item is used only when the block's use returns PASS and the hand is not empty.
        // Any other result, such as a consumed or failed use, ends the click there.
        if (result == InteractionResult.PASS && !p.m_21120_(hand).m_41619_())
            p.m_21120_(hand).m_41720_().m_6225_(new UseOnContext(p, hand, hit));
    }

    /** Breaking a block: the block hears the player, then it is removed, on the client then on the server. */
    public void breakBlock(BlockPos pos)
    {
        // The client side is broken before the server side; the next mirror makes the client
        // blocks match the server's again.
        breakBlock(clientLevel, player, pos);
        breakBlock(serverLevel, serverPlayer, pos);
    }

    private static void breakBlock(Level level, Player p, BlockPos pos)
    {
        BlockState state = level.m_8055_(pos);
        // The block's hook runs while its state is still in the level; the block is removed
        // afterwards.
        state.m_60734_().m_5707_(level, pos, state, p);
        level.m_7471_(pos, false);
    }

    /** Logging out: Forge's logged-out event for the server player. */
    public void logOut()
    {
        // The event is posted before the player leaves the server's collection, so logout handlers
        // can still find it there.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        server.m_6846_().remove(serverPlayer);
    }

    /** The mods list's "Config" button: the screen from the mod's config screen factory. */
    public Screen openConfigScreen()
    {
        // Throws NoSuchElementException if the mod registered no config screen factory.
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        // The currently open screen is passed to the factory as the parent. The method returns
        // whatever screen is open once m_91152_ has run.
        minecraft.m_91152_(factory.screenFunction().apply(minecraft, minecraft.f_91080_));
        return minecraft.f_91080_;
    }

    /** The title screen as the woven game opens it: the mixin's onInit at init. */
    public TitleScreen openTitleScreen()
    {
        TitleScreen screen = new TitleScreen();
        // Each title screen gets its own mixin instance, stored so renderScreen can call the same
        // one later.
        CustomTitleScreenMixin mixin = new CustomTitleScreenMixin();
        titleScreens.put(screen, mixin);
        minecraft.m_91152_(screen);
        // onInit is called after the screen has been opened, with a callback named init that
        // cannot be cancelled.
        invoke(mixin, "onInit", new CallbackInfo("init", false));
        return screen;
    }

    /** One frame of the open screen; on the title screen the mixin's onRender runs at the head of render. */
    public GuiGraphics renderScreen()
    {
        GuiGraphics graphics = new GuiGraphics();
        // Only title screens opened by openTitleScreen have a mixin, so any other screen renders
        // without an onRender call.
        CustomTitleScreenMixin mixin = titleScreens.get(minecraft.f_91080_);
        // The mixin's onRender runs before the screen's own render and draws into the same
        // graphics object.
        if (mixin != null) invoke(mixin, "onRender", graphics, 0, 0, 0f, new CallbackInfo("render", false));
        minecraft.f_91080_.m_88315_(graphics, 0, 0, 0f);
        return graphics;
    }

    private static void invoke(Object target, String name, Object... args)
    {
        try {
            // Takes the first declared method with that name, with no check on overloads or
            // argument types. Inherited methods are not searched.
            for (Method method : target.getClass().getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    method.invoke(target, args);
                    return;
                }
            }
            // An unknown name fails like any other reflective error. So does an exception thrown
            // inside the invoked method: both end up wrapped in IllegalStateException.
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args)
    {
        ExampleHost host = start();
        System.out.println("== Registered");
        // Prints only the mod's own registry keys, then the mod's channels, key mappings and
        // overlays, as left by boot.
        System.out.println("Blocks: " + modKeys(ForgeRegistries.BLOCKS.getKeys()));
        System.out.println("Items: " + modKeys(ForgeRegistries.ITEMS.getKeys()));
        System.out.println("Sounds: " + modKeys(ForgeRegistries.SOUND_EVENTS.getKeys()));
        System.out.println("Entity types: " + modKeys(ForgeRegistries.ENTITY_TYPES.getKeys()));
        for (SimpleChannel channel : NetworkRegistry.getChannels())
            System.out.println("Messages on " + channel.getName() + ": " + channel.getMessageTypes().stream().map(Class::getSimpleName).toList());
        System.out.println("Key mappings: " + keyMappings.getKeyMappings().stream().map(KeyMapping::m_90860_).toList());
        System.out.println("Overlays: " + guiOverlays.names());
        // Three hundred ticks run before the printed state, so the output shows what the mod did
        // during that time.
        host.tick(300);
        System.out.println("== After " + host.ticks + " ticks");
        System.out.println("Day time: " + host.serverLevel.m_46468_());
        System.out.println("Server level: " + host.serverLevel.events);
        System.out.println("Client sounds: " + host.minecraft.m_91106_().played);
        System.out.println("Chat: " + host.server.chat);
        // The level data line is printed only when the server level has that capability.
        host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> System.out.println("Level data: chapter "
                + data.chapter + " (" + data.current_chapter.getClass().getSimpleName() + ", generated " + data.current_chapter.hasGenerated
                + ") at " + data.housePosition + ", pages " + data.pageCount + ", Slenderman ids " + data.slenderman_instances));
        for (SimpleChannel channel : NetworkRegistry.getChannels())
            System.out.println("Messages delivered: " + channel.delivered);
        System.out.println("Overlay frame: " + host.frame.draws);
    }

    private static List<String> modKeys(Iterable<?> keys)
    {
        List<String> names = new ArrayList<>();
        for (Object key : keys)
            if (key.toString().startsWith(SlenderMod.MOD_ID + ":")) names.add(key.toString());
        return names;
    }
}
