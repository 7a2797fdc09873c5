/*
 * Builds one greenDAO session over a single database. The constructor copies each of the seven DAO
 * configs from the shared map, gives each copy an identity scope of the requested type, creates
 * the DAO on that copy and registers it under its entity class. Each DAO receives this session, so
 * entities it loads can reach sibling DAOs through the getters. clear() empties the identity
 * scopes of all seven configs and does not touch the database.
 */
package com.solrenor.lib.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over one database, each with its own identity scope.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; clear() reaches each DAO's identity scope through
     * these fields.
     */
    private final DaoConfig groupDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig conversationUserDaoConfig;
    private final DaoConfig groupUserDaoConfig;
    private final DaoConfig groupAdminDaoConfig;

    private final GroupDao groupDao;
    private final ConversationDao conversationDao;
    private final MessageDao messageDao;
    private final UserDao userDao;
    private final ConversationUserDao conversationUserDao;
    private final GroupUserDao groupUserDao;
    private final GroupAdminDao groupAdminDao;

    /**
     * Every DAO class used below must have an entry in daoConfigMap. A missing entry makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session, so other sessions
        // built from the same map do not share cached entities.
        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        conversationUserDaoConfig = daoConfigMap.get(ConversationUserDao.class).clone();
        conversationUserDaoConfig.initIdentityScope(type);

        groupUserDaoConfig = daoConfigMap.get(GroupUserDao.class).clone();
        groupUserDaoConfig.initIdentityScope(type);

        groupAdminDaoConfig = daoConfigMap.get(GroupAdminDao.class).clone();
        groupAdminDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope. Each gets this session so
        // that attachEntity can hand it to the entities it loads.
        groupDao = new GroupDao(groupDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        conversationUserDao = new ConversationUserDao(conversationUserDaoConfig, this);
        groupUserDao = new GroupUserDao(groupUserDaoConfig, this);
        groupAdminDao = new GroupAdminDao(groupAdminDaoConfig, this);

        // Maps each entity class to its DAO, which lets the base session's generic insert, load
        // and delete calls find the DAO from the entity's class.
        registerDao(Group.class, groupDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(Message.class, messageDao);
        registerDao(User.class, userDao);
        registerDao(ConversationUser.class, conversationUserDao);
        registerDao(GroupUser.class, groupUserDao);
        registerDao(GroupAdmin.class, groupAdminDao);
    }
    
    /**
     * Only the in-memory caches are emptied; rows stay in the database, and the next load reads
     * them into fresh objects.
     */
    public void clear() {
        groupDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        conversationUserDaoConfig.clearIdentityScope();
        groupUserDaoConfig.clearIdentityScope();
        groupAdminDaoConfig.clearIdentityScope();
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ConversationUserDao getConversationUserDao() {
        return conversationUserDao;
    }

    public GroupUserDao getGroupUserDao() {
        return groupUserDao;
    }

    public GroupAdminDao getGroupAdminDao() {
        return groupAdminDao;
    }

}
